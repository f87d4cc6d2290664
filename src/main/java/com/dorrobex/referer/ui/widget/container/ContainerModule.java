/*
 * Base for container elements whose views are ContainerView. The generic getViewFactory returns
 * getPropertyModule's result, so props are applied and read through the PropertyModule.
 */
package com.dorrobex.referer.ui.widget.container;

import com.dorrobex.referer.Props;
import com.dorrobex.referer.RefererContract;
import com.dorrobex.referer.module.ViewFactory;
import com.dorrobex.referer.ui.BaseComponent;

/**
 * 以模块名注册的滚动容器元素
 */
public abstract class ContainerModule extends BaseComponent {

	public ContainerModule(RefererContract context) {
		super(context);
	}

	@Override
	public abstract ContainerView createView(Props props);

	public abstract ViewFactory getViewFactory(ContainerView view);

	public abstract PropertyModule getPropertyModule(ContainerView view);

	@Override
	public ViewFactory getViewFactory(Object target) {
		// A target that is not a ContainerView throws ClassCastException here.
		return getPropertyModule((ContainerView) target);
	}
}
