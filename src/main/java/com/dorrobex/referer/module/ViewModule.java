/*
 * Element handler whose tag is its module name. Its create returns a listener object built by
 * createListener, after passing that object to bindView.
 */
package com.dorrobex.referer.module;

import com.dorrobex.referer.Props;
import com.dorrobex.referer.element.ElementHandler;

/**
 * 以模块名注册、创建监听（而非视图）的元素
 */
public abstract class ViewModule extends ElementHandler {

	public abstract String getName();

	@Override
	public String getTagName() {
		return getName();
	}

	public abstract Object createListener(String domId, Props props);

	/** 监听创建之后调用 */
	public void bindView(Object target) {
	}

	@Override
	public Object create(String domId, Props props) {
		Object listener = createListener(domId, props);
		bindView(listener);
		return listener;
	}
}
