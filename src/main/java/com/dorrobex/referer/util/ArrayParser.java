/*
 * Splits on whitespace runs; blank input also gives null, and "a  b" gives two entries.
 */
package com.dorrobex.referer.util;

public class ArrayParser {

	/** 按空白分开的值，null 时返回 null */
	public static String[] split(String value) {
		return value == null || value.trim().isEmpty() ? null : value.trim().split("\\s+");
	}
}
