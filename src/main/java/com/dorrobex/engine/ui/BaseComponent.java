/*
 * An element whose tag name is its getType value; events route through bindEvent, so subclasses
 * override bindEvent and still reach the base applyEvent.
 */
package com.dorrobex.engine.ui;

import android.view.View;

import com.dorrobex.referer.RefererContract;

/**
 * 以类型名注册的元素，事件经 {@link #bindEvent} 绑定
 */
public abstract class BaseComponent extends com.dorrobex.referer.dom.BaseComponent {

	public BaseComponent(RefererContract owner) {
		super(owner);
	}

	public abstract String getType();

	@Override
	public String getTagName() {
		return getType();
	}

	@Override
	public void applyEvent(String key, View view, String event, boolean enabled) {
		bindEvent(key, view, event, enabled);
	}

	public void bindEvent(String key, View view, String event, boolean enabled) {
		// Calls the parent's applyEvent directly, because this.applyEvent would loop back into
		// bindEvent.
		super.applyEvent(key, view, event, enabled);
	}
}
