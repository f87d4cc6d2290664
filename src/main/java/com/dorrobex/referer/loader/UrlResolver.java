/*
 * Resolves URLs relative to a page's base URL.
 */
package com.dorrobex.referer.loader;

import com.deepe.core.io.UriUtils;

import java.net.URI;

/**
 * 按页面地址解析相对地址
 */
public class UrlResolver {

	private final String baseUrl;

	public UrlResolver(String pageUrl) {
		baseUrl = UriUtils.hasScheme(pageUrl) ? pageUrl : "file:///android_asset/" + pageUrl;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public String resolveUrl(String url) {
		return resolveRelativeUrl(baseUrl, url);
	}

	public String resolveRelativeUrl(String base, String url) {
		return URI.create(base).resolve(url).toString();
	}
}
