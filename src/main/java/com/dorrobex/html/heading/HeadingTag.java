/*
 * Base text tag for headings: renders the text in bold and gives subclasses font and margin sizes
 * that depend on the level.
 */
package com.dorrobex.html.heading;

import android.graphics.Typeface;

import com.dorrobex.referer.Props;
import com.dorrobex.referer.RefererContract;
import com.dorrobex.html.span.SpanTag;
import com.dorrobex.referer.dom.widget.text.TextLabelView;

public class HeadingTag extends SpanTag {

	public HeadingTag(RefererContract owner) {
		super(owner);
	}

	@Override
	public String getTagName() {
		return "h";
	}

	/**
	 * Both tables are indexed by level minus one, so only levels 1 to 6 work; any other level
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private static final float[] fontScales = new float[] { 2F, 1.5F, 1.17F, 1F, 0.83F, 0.67F };
	private static final float[] marginScales = new float[] { 0.67F, 0.83F, 1F, 1.33F, 1.67F, 2.33F };

	protected static float getFontSize(int level) {
		// Scales a base of 16, e.g. level 3 gives 1.17 × 16 = 18.72.
		return fontScales[level - 1] * 16;
	}

	protected static float getMarginSize(int level) {
		// The margin is relative to the heading's own font size, e.g. level 6 gives 0.67 × 16 ×
		// 2.33, about 24.98.
		return getFontSize(level) * marginScales[level - 1];
	}

	@Override
	public TextLabelView createTextView(Props data) {
		TextLabelView view = super.createTextView(data);
		view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		return view;
	}

}
