/*
 * Base ViewFactory for container elements: applyProps walks every key of the props and hands each
 * to applyProperty with the view cast to ContainerView, and the View-typed getProperty forwards to
 * the ContainerView overload. Both hooks do nothing here, so subclasses decide which names are
 * recognized.
 */
package com.dorrobex.referer.ui.widget.container;

import android.view.View;

import com.dorrobex.referer.Props;
import com.dorrobex.referer.RefererContract;
import com.dorrobex.referer.module.ViewFactory;
import com.dorrobex.referer.style.TextUtil;
import com.dorrobex.referer.unit.UnitConverter;

/**
 * 容器元素的属性，逐个应用
 */
public class PropertyModule implements ViewFactory {

	public PropertyModule(RefererContract context) {
	}

	@Override
	public void applyProps(View view, Props props) {
		for (String name : props.keySet()) {
			applyProperty(name, props, (ContainerView) view);
		}
	}

	@Override
	public Object getProperty(View view, String name) {
		return getProperty((ContainerView) view, name);
	}

	/** 没有这个属性时为 null */
	public Object getProperty(ContainerView view, String property) {
		return null;
	}

	/** 不认识的属性不应用 */
	protected void applyProperty(String name, Props props, ContainerView view) {
	}

	/** 页面的 px 转成屏幕像素 */
	protected float parseDimension(String value) {
		// The numeric part is scaled by screen density; "10px" at density 2 gives 20.
		return UnitConverter.toPixels(TextUtil.parseSize(value));
	}
}
