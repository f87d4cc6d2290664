/*
 * Static helpers for CSS-style values: splitting comma lists and taking the address out of
 * url(...).
 */
package com.dorrobex.referer.style.parser;

public class UrlParser {

	/** 逗号分开的列表，括号内的逗号除外 */
	public static String[] split(String value) {
		// The lookahead skips a comma followed by a ')' with no '(' before it, so "url(a,b), c"
		// splits into "url(a,b)" and " c".
		return value.split(",(?![^(]*\\))");
	}

	/** url(...) 中的地址，去掉引号 */
	public static String extractUrl(String value) {
		String url = value.trim();
		int start = url.indexOf("url(");
		if (start >= 0) {
			url = url.substring(start + 4, url.indexOf(')', start));
		}
		return url.trim().replaceAll("^[\"']|[\"']$", "");
	}
}
