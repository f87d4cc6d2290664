/*
 * Holds a page frame's URL, fixed at construction.
 */
package com.dorrobex.referer.core;

/**
 * 页面窗口的配置：页面地址
 */
public class FrameConfig {

	private final String url;

	public FrameConfig(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}
}
