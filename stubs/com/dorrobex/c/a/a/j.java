/*
 * Stand-in for an obfuscated, relocated RecyclerView (androidx is not served):
 * a ViewGroup whose children are the items of its layout manager n, with one
 * item decoration g. Only the members the engine calls.
 */
package com.dorrobex.c.a.a;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public abstract class j extends ViewGroup {

	protected n manager;
	protected g decoration;
	protected final t state = new t();

	public j(Context context) {
		super(context);
	}

	/** The layout manager. */
	public n c() {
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
		((n.b) child.getLayoutParams()).removed = true;
		manager.place(this);
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new n.b(-1, -2);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new n.b(p.width, p.height);
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof n.b;
	}

	/** Item decoration: the offsets around an item. */
	public static abstract class g {
		public abstract void a(Rect outRect, View view, j parent, t state);
	}

	/** State of a layout pass. */
	public static class t {
	}
}
