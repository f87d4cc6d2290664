/*
 * Stand-in for a relocated RecyclerView (androidx is not served): a ViewGroup
 * whose children are the items of its StaggeredGridLayoutManager, with one item
 * decoration. Only the members the engine calls.
 */
package com.dorrobex.c.a.a;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public abstract class RecyclerView extends ViewGroup {

	protected StaggeredGridLayoutManager manager;
	protected ItemDecoration decoration;
	protected final State state = new State();

	public RecyclerView(Context context) {
		super(context);
	}

	public StaggeredGridLayoutManager getLayoutManager() {
		return manager;
	}

	@Override
	public void onViewAdded(View child) {
		super.onViewAdded(child);
		manager.place(this);
	}

	@Override
	public void onViewRemoved(View child) {
		super.onViewRemoved(child);
		((StaggeredGridLayoutManager.LayoutParams) child.getLayoutParams()).removed = true;
		manager.place(this);
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new StaggeredGridLayoutManager.LayoutParams(p.width, p.height);
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof StaggeredGridLayoutManager.LayoutParams;
	}

	/** The offsets around an item. */
	public static abstract class ItemDecoration {
		public abstract void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state);
	}

	/** State of a layout pass. */
	public static class State {
	}
}
