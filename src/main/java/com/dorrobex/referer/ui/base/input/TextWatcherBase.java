/*
 * Base TextWatcher that forwards text events to an EventSink under one fixed event name. The two
 * pre-change callbacks are empty and afterTextChanged is left to subclasses, which send their
 * Params through dispatch.
 */
package com.dorrobex.referer.ui.base.input;

import android.text.TextWatcher;
import android.widget.EditText;

import com.dorrobex.event.Params;
import com.dorrobex.referer.callback.EventSink;

/**
 * 输入文字的监听，把事件名为 name 的事件交给 listener
 */
public abstract class TextWatcherBase implements TextWatcher {

	protected final EditText view;
	private final String name;
	private final EventSink listener;

	public TextWatcherBase(EditText view, String name, EventSink listener) {
		this.view = view;
		this.name = name;
		this.listener = listener;
	}

	/** 视图在窗口中、有事件出口 */
	protected boolean isAttached() {
		// Both are needed: a detached view reports false even with a listener. dispatch does not
		// check the listener, so callers test this first.
		return listener != null && view.isAttachedToWindow();
	}

	protected void dispatch(Params data) {
		listener.dispatch(name, data);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
