/*
 * Adapts a named module to the DOM component base: the tag name comes from getName, built views
 * from createView and the default style from getDefaults. create lets the superclass build the
 * view, hands it and the same props to the ViewFactory from getViewFactory if there is one, then
 * calls bindView. getProperty reads through that same factory and gives null when no factory is
 * supplied, which is the default here.
 */
package com.dorrobex.referer.ui;

import android.view.View;

import com.dorrobex.referer.Props;
import com.dorrobex.referer.RefererContract;
import com.dorrobex.referer.module.ViewFactory;

/**
 * 以模块名注册的视图元素；属性由它的 {@link ViewFactory} 应用
 */
public abstract class BaseComponent extends com.dorrobex.referer.dom.BaseComponent {

	public BaseComponent(RefererContract context) {
		super(context);
	}

	public RefererContract getContract() {
		return getOwner();
	}

	public abstract String getName();

	@Override
	public String getTagName() {
		return getName();
	}

	public abstract View createView(Props props);

	@Override
	public View buildView(Props data) {
		return createView(data);
	}

	public Props getDefaults() {
		return null;
	}

	@Override
	public Props getDefaultStyle() {
		return getDefaults();
	}

	public ViewFactory getViewFactory(Object target) {
		return null;
	}

	@Override
	public Object getProperty(Object target, String name) {
		ViewFactory factory = getViewFactory(target);
		// The target is cast to View only when a factory exists.
		return factory == null ? null : factory.getProperty((View) target, name);
	}

	/** 视图创建并应用属性之后调用 */
	public void bindView(View view) {
	}

	@Override
	public Object create(String domId, Props props) {
		View view = (View) super.create(domId, props);
		ViewFactory factory = getViewFactory(view);
		if (factory != null) {
			factory.applyProps(view, props);
		}
		// bindView runs whether or not a factory was found, always after any props were applied.
		bindView(view);
		return view;
	}
}
