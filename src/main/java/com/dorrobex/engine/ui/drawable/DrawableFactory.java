/*
 * Maps a type code to a Background: 1 is checkable, any other value plain.
 */
package com.dorrobex.engine.ui.drawable;

import com.dorrobex.engine.ui.drawable.shape.Background;

public class DrawableFactory {

	/** 0 普通背景，1 可选中的背景（复选框） */
	public static Background create(int type) {
		return new Background(type == 1);
	}
}
