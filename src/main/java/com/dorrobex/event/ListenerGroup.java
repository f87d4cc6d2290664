/*
 * Holds any mix of listener objects for one element; installed on a view, it forwards each touch
 * or checked change to every member implementing that interface, in the order added.
 */
package com.dorrobex.event;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个元素的一组监听，按类查找；装在元素上后把触摸和选中变化分发给每个监听
 */
public class ListenerGroup implements View.OnTouchListener, CompoundButton.OnCheckedChangeListener {

	private final List<Object> listeners = new ArrayList<Object>();

	public boolean contains(Class<?> type) {
		for (Object listener : listeners) {
			if (type.isInstance(listener)) {
				return true;
			}
		}
		return false;
	}

	public void add(Object listener) {
		listeners.add(listener);
	}

	public void remove(Class<?> type) {
		// Drops every member that is an instance of type, subclasses included.
		listeners.removeIf(type::isInstance);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		boolean handled = false;
		// Iterates a copy, so a listener may add or remove members during dispatch.
		for (Object listener : new ArrayList<Object>(listeners)) {
			if (listener instanceof View.OnTouchListener) {
				// The non-short-circuit or still calls every later touch listener; the result is
				// true if any handled the event.
				handled |= ((View.OnTouchListener) listener).onTouch(view, event);
			}
		}
		return handled;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		for (Object listener : new ArrayList<Object>(listeners)) {
			if (listener instanceof CompoundButton.OnCheckedChangeListener) {
				((CompoundButton.OnCheckedChangeListener) listener).onCheckedChanged(button, checked);
			}
		}
	}
}
