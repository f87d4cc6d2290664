/*
 * Zeroes a TextView's padding, minimum sizes and font padding.
 */
package com.dorrobex.engine.util;

import android.widget.TextView;

/**
 * 去掉系统控件的默认内边距和最小尺寸，元素的尺寸只由样式决定
 */
public class ViewDefaults {

	public static void apply(TextView view) {
		view.setPadding(0, 0, 0, 0);
		view.setMinWidth(0);
		view.setMinHeight(0);
		// TextView and View keep separate minimums, so both setter pairs are needed.
		view.setMinimumWidth(0);
		view.setMinimumHeight(0);
		view.setIncludeFontPadding(false);
	}
}
