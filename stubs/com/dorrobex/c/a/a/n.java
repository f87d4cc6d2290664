/*
 * Stand-in for an obfuscated, relocated StaggeredGridLayoutManager (androidx is
 * not served): span count, orientation and each item's position and span.
 * Only the members the engine calls.
 */
package com.dorrobex.c.a.a;

import android.view.ViewGroup;

public class n {

	private int spanCount = 1;
	private int orientation = 1;
	private int width;
	private int height;
	private j view;

	/** Span count. */
	public int g() {
		return spanCount;
	}

	/** Number of items in the view. */
	public int getItemCount() {
		return view == null ? 0 : view.getChildCount();
	}

	/** Sets the span count. */
	public void b(int spanCount) {
		this.spanCount = spanCount;
		if (view != null) {
			place(view);
		}
	}

	/** Sets the orientation: 0 horizontal, 1 vertical. */
	public void e(int orientation) {
		this.orientation = orientation;
	}

	/** The size of the view laid out. */
	public void a(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/** First visible item of each span. */
	public void a(int[] into) {
		visible(into, true);
	}

	/** Last visible item of each span. */
	public void b(int[] into) {
		visible(into, false);
	}

	private void visible(int[] into, boolean first) {
		java.util.Arrays.fill(into, -1);
		int count = view == null ? 0 : view.getChildCount();
		for (int i = 0; i < count; i++) {
			android.view.View child = view.getChildAt(i);
			boolean shown = orientation == 1 ? child.getTop() < height && child.getBottom() > 0
					: child.getLeft() < width && child.getRight() > 0;
			int span = ((b) child.getLayoutParams()).span;
			if (shown && span < into.length && (!first || into[span] < 0)) {
				into[span] = i;
			}
		}
	}

	/** Gives each item of the view its position and span. */
	void place(j view) {
		this.view = view;
		for (int i = 0; i < view.getChildCount(); i++) {
			b params = (b) view.getChildAt(i).getLayoutParams();
			params.position = i;
			params.span = i % spanCount;
		}
	}

	/** An item's layout params. */
	public static class b extends ViewGroup.MarginLayoutParams {
		int position;
		int span;
		boolean removed;

		public b(int width, int height) {
			super(width, height);
		}

		/** Position of the item. */
		public int e() {
			return position;
		}

		/** Whether the item was removed. */
		public boolean f() {
			return removed;
		}

		/** Span index of the item. */
		public int g() {
			return span;
		}
	}
}
