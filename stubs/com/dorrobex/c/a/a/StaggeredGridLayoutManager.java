/*
 * Stand-in for a relocated StaggeredGridLayoutManager (androidx is not served):
 * span count, orientation and each item's position and span.
 * Only the members the engine calls.
 */
package com.dorrobex.c.a.a;

import android.view.ViewGroup;

public class StaggeredGridLayoutManager {

	private int spanCount = 1;
	private int orientation = 1;
	private int width;
	private int height;
	private RecyclerView view;

	public int getSpanCount() {
		return spanCount;
	}

	/** Number of items in the view. */
	public int getItemCount() {
		return view == null ? 0 : view.getChildCount();
	}

	public void setSpanCount(int spanCount) {
		this.spanCount = spanCount;
		if (view != null) {
			place(view);
		}
	}

	/** 0 horizontal, 1 vertical. */
	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	/** The size of the view laid out. */
	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/** First visible item of each span. */
	public void findFirstVisibleItemPositions(int[] into) {
		visible(into, true);
	}

	/** Last visible item of each span. */
	public void findLastVisibleItemPositions(int[] into) {
		visible(into, false);
	}

	private void visible(int[] into, boolean first) {
		java.util.Arrays.fill(into, -1);
		int count = view == null ? 0 : view.getChildCount();
		for (int i = 0; i < count; i++) {
			android.view.View child = view.getChildAt(i);
			boolean shown = orientation == 1 ? child.getTop() < height && child.getBottom() > 0
					: child.getLeft() < width && child.getRight() > 0;
			int span = ((LayoutParams) child.getLayoutParams()).span;
			if (shown && span < into.length && (!first || into[span] < 0)) {
				into[span] = i;
			}
		}
	}

	/** Gives each item of the view its position and span. */
	void place(RecyclerView view) {
		this.view = view;
		for (int i = 0; i < view.getChildCount(); i++) {
			LayoutParams params = (LayoutParams) view.getChildAt(i).getLayoutParams();
			params.position = i;
			params.span = i % spanCount;
		}
	}

	/** An item's layout params. */
	public static class LayoutParams extends ViewGroup.MarginLayoutParams {
		int position;
		int span;
		boolean removed;

		public LayoutParams(int width, int height) {
			super(width, height);
		}

		public int getViewLayoutPosition() {
			return position;
		}

		public boolean isItemRemoved() {
			return removed;
		}

		public int getSpanIndex() {
			return span;
		}
	}
}
