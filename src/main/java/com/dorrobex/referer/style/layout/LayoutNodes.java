/*
 * Wraps a View in a new LayoutNode on every call; nothing is cached.
 */
package com.dorrobex.referer.style.layout;

import android.view.View;

import com.dorrobex.flex.node.LayoutNode;

public class LayoutNodes {

	public static LayoutNode of(View view) {
		return new LayoutNode(view);
	}
}
