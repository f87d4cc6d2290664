/*
 * Checked exception for values that cannot be parsed, such as bad colors.
 */
package com.dorrobex.referer.util;

public class ValueException extends Exception {

	public ValueException(String message) {
		super(message);
	}
}
