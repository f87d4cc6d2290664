/*
 * The host's per-element event outlet, identified by id and filtering events by name.
 */
package com.dorrobex.referer.callback;

import com.dorrobex.event.Params;

/**
 * 一个元素的事件出口，由宿主在绑定事件时交入
 */
public interface EventSink {

	/** 元素的名称（创建时的 domId） */
	String getId();

	/** 元素是否监听名为name的事件 */
	boolean hasListener(String name);

	void dispatch(String name, Params data);
}
