/*
 * Maps font names to source URLs; registerFont takes the source first, and re-registering a name
 * replaces it.
 */
package com.dorrobex.referer.style;

import java.util.HashMap;

/**
 * 页面的字体：字体名到字体文件地址
 */
public class FontRegistry extends HashMap<String, String> {

	public void registerFont(String src, String fontName) {
		put(fontName, src);
	}
}
