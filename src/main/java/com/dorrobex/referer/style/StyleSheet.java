/*
 * Holds one style sheet's Props, fixed at construction, and a base URL that stays null until
 * setBaseUrl is called.
 */
package com.dorrobex.referer.style;

import com.dorrobex.referer.Props;

/**
 * 一个样式表：选择器到声明，地址相对于它的基础地址
 */
public class StyleSheet {

	private final Props style;
	private String baseUrl;

	public StyleSheet(Props style, boolean inline) {
		this.style = style;
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public Props getStyle() {
		return style;
	}
}
