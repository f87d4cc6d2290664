/*
 * Converts page px to screen pixels through ModuleHelper's float dp conversion.
 */
package com.dorrobex.referer.unit;

import com.dorrobex.referer.util.ModuleHelper;

public class UnitConverter {

	/** 页面的 px 转成屏幕像素 */
	public static float toPixels(float value) {
		return ModuleHelper.dp(value);
	}
}
