/*
 * Renders the "p" tag as span text with a default 16px top and bottom margin and no side margin,
 * and aligns its text to the top-left corner.
 */
package com.dorrobex.html.paragraph;

import android.view.Gravity;

import com.dorrobex.referer.Props;
import com.dorrobex.referer.RefererContract;
import com.dorrobex.html.span.SpanTag;
import com.dorrobex.referer.dom.widget.text.TextLabelView;

public class ParagraphTag extends SpanTag {

	public ParagraphTag(RefererContract owner) {
		super(owner);
	}

	@Override
	public String getTagName() {
		return "p";
	}

	@Override
	public Props getDefaultStyle() {
		Props data = new Props();
		data.put("margin", "16px 0px");
		return data;
	}

	@Override
	public TextLabelView createTextView(Props data) {
		TextLabelView view = super.createTextView(data);
		// This replaces whatever gravity the span view set, so text starts at the top-left.
		view.setGravity(Gravity.TOP | Gravity.LEFT);
		return view;
	}

}
