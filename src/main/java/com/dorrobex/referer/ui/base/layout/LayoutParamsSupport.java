package com.dorrobex.referer.ui.base.layout;

import android.view.ViewGroup;

public class LayoutParamsSupport {

	/** 元素视图的布局参数 */
	public static class ViewLayoutParams extends ViewGroup.MarginLayoutParams {

		public ViewLayoutParams(int width, int height) {
			super(width, height);
		}
	}
}
