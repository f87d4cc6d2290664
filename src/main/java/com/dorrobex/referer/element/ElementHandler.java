/*
 * Base handler for a tag or module name: create is required, while update, bindEvent and release
 * do nothing and invoke and getProperty return null unless overridden.
 */
package com.dorrobex.referer.element;

import com.dorrobex.referer.Props;
import com.dorrobex.referer.bridge.ModuleCall;

/**
 * 按标签或模块名注册的元素处理器：创建元素，绑定事件，调用方法
 */
public abstract class ElementHandler {

	/** 注册的标签或模块名 */
	public abstract String getTagName();

	public abstract Object create(String domId, Props props);

	public void update(String domId, Object view, Props props) {
	}

	public void bindEvent(String domId, Object target, String eventType, boolean bind) {
	}

	public Object invoke(Object target, String name, Props params, ModuleCall call) {
		return null;
	}

	/** 元素名为 name 的属性，没有时为 null */
	public Object getProperty(Object target, String name) {
		return null;
	}

	public void release(Object target) {
	}
}
