/*
 * A handler for a module name rather than a tag: create and invoke forward to createImageBitmap
 * and dispatchCall, and findObject searches the referer's view hierarchy.
 */
package com.dorrobex.referer.module;

import com.dorrobex.referer.Props;
import com.dorrobex.referer.RefererContract;
import com.dorrobex.referer.bridge.ModuleCall;
import com.dorrobex.referer.element.ElementHandler;

/**
 * 以模块名注册、创建脚本对象（而非视图）的模块
 */
public abstract class BaseModule extends ElementHandler {

	private final RefererContract referer;

	public BaseModule(RefererContract referer) {
		this.referer = referer;
	}

	public RefererContract getReferer() {
		return referer;
	}

	public abstract String getModuleName();

	@Override
	public String getTagName() {
		// The module name is what the handler is registered under.
		return getModuleName();
	}

	public abstract Object createImageBitmap(String name, Props props);

	public abstract Object dispatchCall(Object target, String name, Props props, ModuleCall call);

	@Override
	public Object create(String domId, Props props) {
		// The domId is passed on as the object's name.
		return createImageBitmap(domId, props);
	}

	@Override
	public Object invoke(Object target, String name, Props params, ModuleCall call) {
		return dispatchCall(target, name, params, call);
	}

	/** 页面中名为 id 的 type 对象，没有时为 null */
	public <T> T findObject(String id, Class<T> type) {
		return referer.getViewHierarchy().findView(id, type);
	}
}
