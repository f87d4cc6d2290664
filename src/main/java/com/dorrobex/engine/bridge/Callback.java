/*
 * A callable handed in by page scripts, taking any number of arguments.
 */
package com.dorrobex.engine.bridge;

/**
 * 页面脚本交入的回调
 */
public interface Callback {

	void invoke(Object... args);
}
