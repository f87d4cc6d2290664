/*
 * Keeps a static list of handler factories shared by all pages. setup fills it with the built-in
 * tags and modules, and createHandlers applies each factory to a page, giving it its own handler
 * instances in registration order. setup must run before createHandlers, or the page gets no
 * handlers. The safe-area and canvas handlers are defined here as anonymous classes.
 */
package com.dorrobex.referer.module;

import android.view.View;

import com.dorrobex.checkbox.CheckBoxComponent;
import com.dorrobex.checkbox.CheckBoxGroupComponent;
import com.dorrobex.html.body.BodyTag;
import com.dorrobex.html.div.DivTag;
import com.dorrobex.html.form.FormTag;
import com.dorrobex.html.heading.Heading1Tag;
import com.dorrobex.html.image.ImageTag;
import com.dorrobex.html.paragraph.ParagraphTag;
import com.dorrobex.html.select.SelectTag;
import com.dorrobex.html.span.SpanTag;
import com.dorrobex.html.style.StyleTag;
import com.dorrobex.imagebitmap.Canvas;
import com.dorrobex.imagebitmap.ImageBitmapModule;
import com.dorrobex.list.ListItem;
import com.dorrobex.list.UnorderedList;
import com.dorrobex.referer.Props;
import com.dorrobex.referer.RefererContract;
import com.dorrobex.referer.dom.BaseComponent;
import com.dorrobex.referer.dom.widget.container.ContainerComponent;
import com.dorrobex.referer.element.ElementHandler;
import com.dorrobex.referer.ui.widget.dialog.DialogModule;
import com.dorrobex.referer.ui.widget.frame.FrameModule;
import com.dorrobex.referer.ui.widget.gesture.GestureModule;
import com.dorrobex.referer.ui.widget.grid.GridViewContainerModule;
import com.dorrobex.textarea.TextAreaModule;
import com.dorrobex.view.inset.SafeAreaView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

/**
 * 注册页面的标签和模块；实例是页面的滚动状态
 */
public class ModuleHelper {

	private static final List<Function<RefererContract, ElementHandler>> factories =
			new ArrayList<Function<RefererContract, ElementHandler>>();

	public static synchronized void setup() {
		// A later call finds the list filled and returns, so repeated setup registers nothing
		// twice.
		if (!factories.isEmpty()) {
			return;
		}
		// The list is appended to only here, under the class lock that createHandlers also takes.
		factories.addAll(Arrays.<Function<RefererContract, ElementHandler>>asList(
				BodyTag::new, DivTag::new, UnorderedList::new, ListItem::new, SpanTag::new,
				ParagraphTag::new, Heading1Tag::new, ImageTag::new, SelectTag::new, StyleTag::new,
				FormTag::new, CheckBoxComponent::new, CheckBoxGroupComponent::new, TextAreaModule::new,
				DialogModule::new, FrameModule::new, GestureModule::new, GridViewContainerModule::new,
				ImageBitmapModule::new, ModuleHelper::safeArea, ModuleHelper::canvas));
	}

	/** 页面的处理器，每个注册一个 */
	public static synchronized List<ElementHandler> createHandlers(RefererContract page) {
		// A fresh list and fresh handlers on each call, so two pages never share a handler
		// instance.
		List<ElementHandler> handlers = new ArrayList<ElementHandler>();
		for (Function<RefererContract, ElementHandler> factory : factories) {
			handlers.add(factory.apply(page));
		}
		return handlers;
	}

	private static ElementHandler safeArea(RefererContract page) {
		// A container whose view is a SafeAreaView for the page, registered under safe-area.
		return new ContainerComponent(page) {
			@Override
			public String getTagName() {
				return "safe-area";
			}

			@Override
			public View buildView(Props data) {
				return new SafeAreaView(getOwner());
			}
		};
	}

	private static ElementHandler canvas(RefererContract page) {
		// Registered under canvas; its view is a Canvas, whose drawing can be read back as a
		// bitmap through getBitmap.
		return new BaseComponent(page) {
			@Override
			public String getTagName() {
				return "canvas";
			}

			@Override
			public View buildView(Props data) {
				return new Canvas(getContext());
			}
		};
	}
}
