/*
 * Lays out a ContainerView's children row by row in equal columns, using one routine for two
 * passes. The measure pass sizes each child and sums the row heights. The layout pass places each
 * child, taking its height from the aspect ratio or from its earlier measured height.
 */
package com.dorrobex.referer.ui.widget.container;

import android.graphics.Rect;
import android.view.View;

import com.dorrobex.referer.RefererContract;

/**
 * 按列排列容器的项目：列宽平分，项目的四周留出装饰的偏移，高度按宽高比
 */
public class LayoutHelper {

	private final ContainerView view;
	private final Rect offsets = new Rect();

	public LayoutHelper(RefererContract host, ContainerView view) {
		this.view = view;
	}

	/** 排列并返回内容高度；layout 为 false 时只测量 */
	int arrange(int width, boolean layout) {
		// At least one column, so width / columns never divides by zero.
		int columns = Math.max(1, view.getLayoutManager().getSpanCount());
		int columnWidth = width / columns;
		int top = 0;
		int rowHeight = 0;
		for (int i = 0; i < view.getChildCount(); i++) {
			View child = view.getChildAt(i);
			if (i % columns == 0) {
				top += rowHeight;
				rowHeight = 0;
			}
			view.itemOffsets(offsets, child);
			int itemWidth = Math.max(0, columnWidth - offsets.left - offsets.right);
			float ratio = view.getAspectRatio();
			// A column width of 300 with 10 offset on each side gives itemWidth 280; a ratio of
			// 0.7 then gives a height of 400.
			int itemHeight = ratio > 0 ? Math.round(itemWidth / ratio) : child.getMeasuredHeight();
			if (!layout) {
				child.measure(View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY), ratio > 0
						? View.MeasureSpec.makeMeasureSpec(itemHeight, View.MeasureSpec.EXACTLY)
						: View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
				itemHeight = child.getMeasuredHeight();
			} else {
				int left = (i % columns) * columnWidth + offsets.left;
				child.layout(left, top + offsets.top, left + itemWidth, top + offsets.top + itemHeight);
			}
			// Each row is as tall as its tallest item plus that item's vertical offsets. The total
			// is added to top when the next row starts.
			rowHeight = Math.max(rowHeight, itemHeight + offsets.top + offsets.bottom);
		}
		return top + rowHeight;
	}
}
