/*
 * A GradientDrawable that remembers its fill and border colors; a checkable one starts with a
 * 2-pixel gray border and fills with the border color while checked, the fill color otherwise.
 */
package com.dorrobex.engine.ui.drawable.shape;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/**
 * 元素的背景：填充色和边框；可选中的背景在选中时以边框色填充
 */
public class Background extends GradientDrawable {

	private final boolean checkable;
	private int fillColor = Color.TRANSPARENT;
	private int borderColor = Color.GRAY;

	public Background(boolean checkable) {
		this.checkable = checkable;
		if (checkable) {
			setBorder(2, borderColor);
		}
	}

	public void setFillColor(int color) {
		fillColor = color;
		setColor(color);
	}

	public void setBorder(int width, int color) {
		borderColor = color;
		setStroke(width, color);
	}

	@Override
	public boolean isStateful() {
		// Reporting stateful is what makes the view pass its state to onStateChange.
		return checkable || super.isStateful();
	}

	@Override
	protected boolean onStateChange(int[] state) {
		if (!checkable) {
			return super.onStateChange(state);
		}
		boolean checked = false;
		for (int s : state) {
			// Any state_checked entry in the array marks it checked, wherever it appears.
			checked |= s == android.R.attr.state_checked;
		}
		setColor(checked ? borderColor : fillColor);
		return true;
	}
}
