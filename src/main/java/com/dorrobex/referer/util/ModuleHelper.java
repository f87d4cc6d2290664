/*
 * Converts between page px, treated as dp, and device pixels using the system display density.
 */
package com.dorrobex.referer.util;

import android.content.res.Resources;

/**
 * 尺寸单位：页面的 px 即 dp
 */
public class ModuleHelper {

	private static float density() {
		return Resources.getSystem().getDisplayMetrics().density;
	}

	public static int dp(int value) {
		// The int form rounds to nearest; 3 at density 1.5 gives 5 (4.5 rounded).
		return Math.round(value * density());
	}

	public static float dp(float value) {
		return value * density();
	}

	public static float pxToDp(float px) {
		return px / density();
	}
}
