/*
 * A HashMap from frame name to frame view that also serves as a ViewFactory for frames. find looks
 * a frame up by the props' name, and applyProps pushes name and url onto views that implement
 * FrameContent, ignoring any other view. No property is readable through it.
 */
package com.dorrobex.referer.ui.widget.frame;

import android.view.View;

import com.dorrobex.referer.Props;
import com.dorrobex.referer.RefererContract;
import com.dorrobex.referer.module.ViewFactory;

import java.util.HashMap;

/**
 * 按名称保存的窗口；也把 name 和 url 应用到窗口上
 */
public class FrameViewSet<T extends View> extends HashMap<String, T> implements ViewFactory {

	public FrameViewSet(RefererContract context) {
	}

	/** 属性 name 所指的窗口，没有时为 null */
	public FrameContent find(Props props) {
		T frame = get(props.getString("name"));
		// A missing name, an unknown name or a stored view that is not FrameContent all give null.
		return frame instanceof FrameContent ? (FrameContent) frame : null;
	}

	@Override
	public void applyProps(View view, Props props) {
		if (view instanceof FrameContent) {
			FrameContent frame = (FrameContent) view;
			// Absent keys are skipped, so the frame keeps its current name or url.
			if (props.has("name")) {
				frame.applyName(props.getString("name"));
			}
			if (props.has("url")) {
				frame.applyUrl(props.getString("url"));
			}
		}
	}

	@Override
	public Object getProperty(View view, String name) {
		return null;
	}
}
