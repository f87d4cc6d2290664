package com.dorrobex.host;

/**
 * 宿主对页面外观的设置
 */
public interface WebEventHandler {

	/** 越界滚动的颜色，null 时使用主题颜色 */
	Integer getOverScrollColor();
}
