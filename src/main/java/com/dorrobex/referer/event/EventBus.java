/*
 * Keeps one Channel per scope object, created on first request and reused for equal scopes
 * afterwards.
 */
package com.dorrobex.referer.event;

import android.view.View;

import com.dorrobex.referer.util.ViewWalker;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面事件的通道，按元素的作用域分开
 */
public class EventBus {

	private final Map<Object, Channel> channels = new HashMap<Object, Channel>();

	public Channel channel(Object scope) {
		return channels.computeIfAbsent(scope, key -> new Channel());
	}

	public static class Channel {

		/** 取下视图树上的监听，不再有事件到达页面 */
		public void detach(Object view) {
			if (!(view instanceof View)) {
				return;
			}
			// Clears the touch, click and focus listeners on each view the walker visits; a
			// non-View argument is ignored.
			ViewWalker.walk((View) view, new ViewWalker.Visitor<View>(View.class) {
				@Override
				public void visit(View child) {
					child.setOnTouchListener(null);
					child.setOnClickListener(null);
					child.setOnFocusChangeListener(null);
				}
			});
		}
	}
}
