/*
 * Base for input elements whose type name is their tag name. create builds the view through the
 * base component's create (factory props, then bindView), then makes a ViewComponent for that view
 * and applies the same props through it. applyEvent narrows the view to InputView and routes
 * through bindEvent, whose default passes back to the base applyEvent, so subclasses can step into
 * event binding by overriding bindEvent.
 */
package com.dorrobex.referer.ui.base.input;

import android.view.View;

import com.dorrobex.referer.Props;
import com.dorrobex.referer.RefererContract;
import com.dorrobex.referer.behavior.Behavior;
import com.dorrobex.referer.ui.BaseComponent;

/**
 * 输入元素：视图由 {@link #createView} 创建，属性由它的 {@link ViewComponent} 应用
 */
public abstract class ViewModule extends BaseComponent {

	public ViewModule(RefererContract context) {
		super(context);
	}

	public abstract String getTypeName();

	@Override
	public String getName() {
		return getTypeName();
	}

	@Override
	public abstract InputView createView(Props props);

	public abstract Behavior createBehavior(Object ext);

	public abstract ViewComponent createComponent(InputView view);

	public Props getDefaultAttributes() {
		return null;
	}

	@Override
	public Props getDefaults() {
		return getDefaultAttributes();
	}

	@Override
	@SuppressWarnings("unchecked")
	public Object create(String domId, Props props) {
		InputView view = (InputView) super.create(domId, props);
		// A new ViewComponent is made on each create, and its props are applied after bindView has
		// run.
		createComponent(view).applyProps(view, props);
		return view;
	}

	@Override
	public void applyEvent(String domId, View view, String eventType, boolean pass) {
		// A view that is not an InputView throws ClassCastException here.
		bindEvent(domId, (InputView) view, eventType, pass);
	}

	public void bindEvent(String id, InputView view, String name, boolean flag) {
		// Calling super rather than applyEvent keeps this from looping back into this class's
		// override.
		super.applyEvent(id, view, name, flag);
	}
}
