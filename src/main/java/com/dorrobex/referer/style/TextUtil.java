/*
 * Static string helpers for reading style values: emptiness checks, font-name normalising and
 * pulling the number out of a size.
 */
package com.dorrobex.referer.style;

public class TextUtil {

	public static boolean isEmpty(CharSequence text) {
		return text == null || text.length() == 0;
	}

	/** 去掉引号，小写 */
	public static String normalizeFontName(String name) {
		return name == null ? null : name.replace("\"", "").replace("'", "").trim().toLowerCase();
	}

	/** 数值部分，如 "16px" 为 16 */
	public static float parseSize(String size) {
		// Only a trailing run of letters or percent signs is cut, so "16px" gives 16 and "50%"
		// gives 50; anything else left over makes parseFloat throw NumberFormatException.
		return Float.parseFloat(size.trim().replaceAll("[a-zA-Z%]+$", ""));
	}
}
