/*
 * Turns a CSS color string into an ARGB int, reporting any parse failure as the checked
 * ValueException.
 */
package com.dorrobex.referer.util;

import android.graphics.Color;

/**
 * 解析 CSS 颜色：#rgb, #rrggbb, #aarrggbb, rgb(), rgba() 和颜色名
 */
public class ColorParser {

	public static int parse(String value) throws ValueException {
		String color = value.trim();
		try {
			if (color.matches("#[0-9a-fA-F]{3}")) {
				// Each hex digit is doubled, so "#f0a" becomes "#ff00aa" before parseColor.
				color = color.replaceAll("([0-9a-fA-F])", "$1$1");
			}
			if (color.startsWith("rgb")) {
				String[] parts = color.substring(color.indexOf('(') + 1, color.indexOf(')')).split(",");
				// A fourth part is alpha in 0..1 scaled to 0..255; 0.5 gives 128 (127.5 rounded),
				// and without it the color is opaque.
				int alpha = parts.length > 3 ? Math.round(Float.parseFloat(parts[3].trim()) * 255) : 255;
				return Color.argb(alpha, Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
						Integer.parseInt(parts[2].trim()));
			}
			return Color.parseColor(color);
		} catch (RuntimeException e) {
			// A bad number, missing parenthesis or unknown name all end here; a null value throws
			// NullPointerException before the try.
			throw new ValueException("bad color: " + value);
		}
	}
}
