/*
 * Writes box-model sizes and margins, given as strings (auto, a percentage, or a size TextUtil can
 * parse), onto the MarginLayoutParams of one view, and writes top padding straight onto the view.
 * Percentages other than 100% are also kept as fractions on ViewLayoutParams, so the parent can
 * turn them into pixels when it measures. setWidth and setHeight(String) cast the params to
 * ViewLayoutParams, so the view must already hold that type, as BaseComponent.create sets it.
 */
package com.dorrobex.flex.node;

import android.view.View;
import android.view.ViewGroup;

import com.dorrobex.referer.style.TextUtil;
import com.dorrobex.referer.ui.base.layout.LayoutParamsSupport.ViewLayoutParams;
import com.dorrobex.referer.unit.UnitConverter;

/**
 * 元素的布局节点：盒模型的尺寸、外边距和内边距，写到视图的布局参数上
 */
public class LayoutNode {

	private final View view;

	public LayoutNode(View view) {
		this.view = view;
	}

	private ViewGroup.MarginLayoutParams params() {
		return (ViewGroup.MarginLayoutParams) view.getLayoutParams();
	}

	/** auto 包裹内容，百分比填满父视图（其他百分比再由父视图按比例算，见 {@link #toPercent}），其他按 px */
	private static int toSize(String value) {
		if ("auto".equals(value)) {
			return ViewGroup.LayoutParams.WRAP_CONTENT;
		}
		// Every percentage maps to MATCH_PARENT here. For 50%, toPercent also stores 0.5, and that
		// fraction replaces this width when the parent measures.
		if (value.endsWith("%")) {
			return ViewGroup.LayoutParams.MATCH_PARENT;
		}
		return Math.round(UnitConverter.toPixels(TextUtil.parseSize(value)));
	}

	/** 100% 以外的百分比，如 50% 为 0.5；不是时为 -1 */
	private static float toPercent(String value) {
		return value.endsWith("%") && TextUtil.parseSize(value) != 100 ? TextUtil.parseSize(value) / 100 : -1;
	}

	public void setWidth(String width) {
		params().width = toSize(width);
		((ViewLayoutParams) params()).widthPercent = toPercent(width);
	}

	public void setHeight(String height) {
		params().height = toSize(height);
		((ViewLayoutParams) params()).heightPercent = toPercent(height);
	}

	public void setHeight(float height) {
		params().height = Math.round(height);
	}

	/** CSS 顺序的 1 到 4 个值 */
	public void setMargin(String margin) {
		String[] values = margin.trim().split("\\s+");
		int[] px = new int[4];
		for (int i = 0; i < 4; i++) {
			// Picks the given value each side uses, in the order top, right, bottom, left. With
			// "10px 20px" the sides get 10, 20, 10, 20. With three values, left reuses index 1,
			// the right value.
			int index = values.length == 1 ? 0 : values.length == 2 ? i % 2 : values.length == 3 ? (i == 3 ? 1 : i) : i;
			px[i] = toSize(values[index]);
		}
		// setMargins takes left, top, right, bottom, so the CSS-ordered array is reordered here.
		params().setMargins(px[3], px[0], px[1], px[2]);
	}

	public void setMarginTop(float margin) {
		params().topMargin = Math.round(margin);
	}

	public void setPaddingTop(float padding) {
		view.setPadding(view.getPaddingLeft(), Math.round(padding), view.getPaddingRight(), view.getPaddingBottom());
	}
}
