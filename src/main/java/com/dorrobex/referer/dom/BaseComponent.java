/*
 * Base for elements shown as Android views. create builds the view through the subclass's
 * buildView, stores its id, name and value, gives it wrap-content ViewLayoutParams, then applies
 * the default style merged with the element's props. Event binding sets a per-domId ListenerGroup
 * as the view's touch listener and adds the page focus handler to it once. click, change,
 * focus/blur and touch types each get their own binding. Script method calls arrive through invoke
 * and return null unless a subclass overrides invokeMethod.
 */
package com.dorrobex.referer.dom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dorrobex.engine.ui.drawable.DrawableFactory;
import com.dorrobex.engine.ui.drawable.shape.Background;
import com.dorrobex.event.CheckBoxEvents;
import com.dorrobex.event.ClickBinder;
import com.dorrobex.event.FocusHandler;
import com.dorrobex.event.ListenerGroup;
import com.dorrobex.event.TouchHandler;
import com.dorrobex.flex.node.LayoutNode;
import com.dorrobex.referer.Props;
import com.dorrobex.referer.RefererContract;
import com.dorrobex.referer.bridge.ModuleCall;
import com.dorrobex.referer.callback.EventSink;
import com.dorrobex.referer.element.ElementHandler;
import com.dorrobex.referer.style.TextUtil;
import com.dorrobex.referer.style.layout.LayoutNodes;
import com.dorrobex.referer.ui.ViewUtils;
import com.dorrobex.referer.ui.base.layout.LayoutParamsSupport;
import com.dorrobex.referer.unit.UnitConverter;
import com.dorrobex.referer.util.ColorParser;
import com.dorrobex.referer.util.ValueException;

/**
 * 以视图显示的元素：创建视图，保存属性，应用样式（默认样式在下），绑定事件
 */
public abstract class BaseComponent extends ElementHandler {

	private final RefererContract owner;

	public BaseComponent(RefererContract owner) {
		this.owner = owner;
	}

	public RefererContract getOwner() {
		return owner;
	}

	public Context getContext() {
		return owner.getContext();
	}

	public abstract View buildView(Props data);

	/** 元素自身的样式没有设置时使用的样式 */
	public Props getDefaultStyle() {
		return null;
	}

	@Override
	public Object create(String domId, Props props) {
		View view = buildView(props);
		ViewUtils.setAttributes(view, props);
		// ViewLayoutParams must be in place before applyStyle, because LayoutNode casts the params
		// to that type when it sets a width or height.
		view.setLayoutParams(new LayoutParamsSupport.ViewLayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		Props style = new Props();
		Props defaults = getDefaultStyle();
		if (defaults != null) {
			style.putAll(defaults);
		}
		// Props are put after the defaults, so a key set on the element overrides the same default
		// key.
		style.putAll(props);
		applyStyle(view, style);
		return view;
	}

	protected void applyStyle(View view, Props style) {
		LayoutNode node = LayoutNodes.of(view);
		// Keys not named in the switch are skipped.
		for (String name : style.keySet()) {
			String value = style.getString(name);
			switch (name) {
			case "width":
				node.setWidth(value);
				break;
			case "height":
				node.setHeight(value);
				break;
			case "margin":
				node.setMargin(value);
				break;
			case "fontSize":
				// Converted to pixels and set in px units so TextView does not scale the size
				// again. Views that are not TextViews ignore fontSize.
				if (view instanceof TextView) {
					((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX,
							UnitConverter.toPixels(TextUtil.parseSize(value)));
				}
				break;
			case "backgroundColor":
			case "border":
				applyBackground(view, name, value);
				break;
			}
		}
	}

	/** 背景色和边框（如 1px solid #ccc）画在视图的 {@link Background} 上 */
	private void applyBackground(View view, String name, String value) {
		Drawable drawable = view.getBackground();
		// Reuses a Background already on the view, so border and backgroundColor, which arrive as
		// separate keys, end up on one drawable. Any other drawable is replaced.
		Background background = drawable instanceof Background ? (Background) drawable : DrawableFactory.create(0);
		view.setBackground(background);
		// If ColorParser throws ValueException, no border or fill is set, but the Background stays
		// installed.
		try {
			if ("border".equals(name)) {
				// For "1px solid #ccc" the width comes from the first token and the colour from
				// the last, so the middle word is never read.
				String[] parts = value.trim().split("\\s+");
				background.setBorder(Math.round(UnitConverter.toPixels(TextUtil.parseSize(parts[0]))),
						ColorParser.parse(parts[parts.length - 1]));
			} else {
				background.setFillColor(ColorParser.parse(value));
			}
		} catch (ValueException ignore) {
		}
	}

	@Override
	public void bindEvent(String domId, Object target, String eventType, boolean bind) {
		applyEvent(domId, (View) target, eventType, bind);
	}

	/** 把事件交给它的绑定：click, change, focus / blur 和触摸事件；元素被触摸时焦点随之变化 */
	public void applyEvent(String domId, View view, String eventType, boolean pass) {
		RefererContract page = getOwner();
		EventSink sink = page.getViewHierarchy().getCallbackFor(view);
		ListenerGroup group = page.getEventRegistry().obtain(domId, ListenerGroup.class);
		// The group is set as the touch listener on every call, replacing any other
		// OnTouchListener on the view.
		view.setOnTouchListener(group);
		// contains checks by class, so the page focus handler joins a group once however many
		// events are bound.
		if (!group.contains(FocusHandler.class)) {
			group.add(page.getFocusHandler());
		}
		switch (eventType) {
		case "click":
			ClickBinder.bindClick(view, eventType, pass, sink, group);
			break;
		case "change":
			if (view instanceof CompoundButton) {
				CheckBoxEvents.bindCheckedChange(page, (CompoundButton) view, eventType, pass, sink);
			}
			break;
		case "focus":
		case "blur":
			// focus and blur share one listener, so unbinding either one clears it for both.
			view.setOnFocusChangeListener(pass ? page.getFocusHandler() : null);
			break;
		case "touchstart":
		case "touchmove":
		case "touchend":
		case "touchcancel":
		case "longpress":
			// All touch types share one TouchHandler per group. Unbinding (pass false) leaves it
			// in place.
			if (pass && !group.contains(TouchHandler.class)) {
				group.add(new TouchHandler(page, view));
			}
			break;
		}
	}

	@Override
	public Object invoke(Object target, String name, Props params, ModuleCall call) {
		return invokeMethod((View) target, name, params, call);
	}

	/**
	 * Subclasses override this to run script methods; the base returns null for any name.
	 */
	public Object invokeMethod(View target, String name, Props params, ModuleCall call) {
		return null;
	}
}
