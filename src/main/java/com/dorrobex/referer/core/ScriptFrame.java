/*
 * A script frame: event dispatch into scripts, its view config and a released flag.
 */
package com.dorrobex.referer.core;

/**
 * 页面脚本的运行帧
 */
public interface ScriptFrame {

	/** 调用脚本中名为name的函数，没有定义时忽略 */
	void dispatchEvent(String name, Object data);

	ViewConfig getViewConfig();

	boolean isReleased();
}
