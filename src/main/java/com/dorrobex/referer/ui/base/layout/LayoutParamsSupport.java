/*
 * Layout params for element views that add percentage width and height to margins. The parent
 * turns these into pixels while it measures.
 */
package com.dorrobex.referer.ui.base.layout;

import android.view.View;
import android.view.ViewGroup;

public class LayoutParamsSupport {

	/** 元素视图的布局参数 */
	public static class ViewLayoutParams extends ViewGroup.MarginLayoutParams {

		/** 按父视图内容区的比例给出的宽高，如 0.5；没有时为 -1 */
		public float widthPercent = -1;
		public float heightPercent = -1;

		public ViewLayoutParams(int width, int height) {
			super(width, height);
		}

		/** 父视图测量时把按比例的宽高算成 px；父视图尺寸不定时不变 */
		public void resolvePercent(int widthSpec, int widthPadding, int heightSpec, int heightPadding) {
			width = percentOf(widthPercent, widthSpec, widthPadding, width);
			height = percentOf(heightPercent, heightSpec, heightPadding, height);
		}

		private static int percentOf(float percent, int spec, int padding, int size) {
			if (percent < 0 || View.MeasureSpec.getMode(spec) == View.MeasureSpec.UNSPECIFIED) {
				return size;
			}
			// For example, percent 0.5, a spec size of 600 and padding of 40 give round(0.5 × 560)
			// = 280. Width is overwritten, but the fraction stays, so each measure recomputes it.
			return Math.round(percent * (View.MeasureSpec.getSize(spec) - padding));
		}
	}
}
