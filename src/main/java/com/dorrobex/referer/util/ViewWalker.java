/*
 * Depth-first walk over a view tree that calls a typed visitor on each view matching the visitor's
 * class, parents before their children.
 */
package com.dorrobex.referer.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * 遍历视图树（含根视图）
 */
public class ViewWalker {

	public static abstract class Visitor<T> {
		/**
		 * Matched with isInstance, so subclasses of this type are visited too.
		 */
		private final Class<T> type;

		public Visitor(Class<T> type) {
			this.type = type;
		}

		public abstract void visit(T view);
	}

	public static <T> void walk(View view, Visitor<T> visitor) {
		if (visitor.type.isInstance(view)) {
			visitor.visit(visitor.type.cast(view));
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				walk(group.getChildAt(i), visitor);
			}
		}
	}
}
