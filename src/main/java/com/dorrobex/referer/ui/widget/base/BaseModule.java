/*
 * Base for container elements. applyEvent is redirected to the overridable bindEvent, whose
 * default hands the event to the superclass's applyEvent. An override of bindEvent must call
 * super.bindEvent to keep those bindings; calling this.applyEvent from it would recurse.
 */
package com.dorrobex.referer.ui.widget.base;

import android.view.View;

import com.dorrobex.referer.RefererContract;
import com.dorrobex.referer.dom.widget.group.BaseGroup;
import com.dorrobex.referer.module.ViewFactory;
import com.dorrobex.referer.ui.BaseComponent;

/**
 * 以模块名注册、有方法和属性名的容器元素；事件经 {@link #bindEvent(String, View, String, boolean)} 绑定
 */
public abstract class BaseModule extends BaseComponent {

	public BaseModule(RefererContract context) {
		super(context);
	}

	public ViewFactory getViewFactory(BaseGroup view) {
		return null;
	}

	@Override
	public ViewFactory getViewFactory(Object target) {
		// Targets that are not a BaseGroup give null without calling the BaseGroup overload.
		return target instanceof BaseGroup ? getViewFactory((BaseGroup) target) : null;
	}

	@Override
	public void applyEvent(String domId, View view, String eventType, boolean pass) {
		bindEvent(domId, view, eventType, pass);
	}

	/** 绑定（bind 为 false 时解除）名为 eventType 的事件 */
	public void bindEvent(String domId, View target, String eventType, boolean bind) {
		super.applyEvent(domId, target, eventType, bind);
	}

	/** 脚本可用的方法和属性名 */
	public Object getPropertyNames() {
		return new String[0];
	}
}
