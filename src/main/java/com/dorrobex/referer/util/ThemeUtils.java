/*
 * Resolves a theme attribute, following references, and returns its raw data; an unresolved
 * attribute gives 0.
 */
package com.dorrobex.referer.util;

import android.content.Context;
import android.util.TypedValue;

public class ThemeUtils {

	public static int resolveColor(Context context, int attr) {
		TypedValue value = new TypedValue();
		context.getTheme().resolveAttribute(attr, value, true);
		return value.data;
	}
}
