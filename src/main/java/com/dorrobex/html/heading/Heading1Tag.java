/*
 * Styles the "h1" tag as a level 1 bold heading: font size 2 × 16 = 32, and a vertical margin of
 * 32 × 0.67, about 21.44px, with no side margin.
 */
package com.dorrobex.html.heading;

import com.dorrobex.referer.Props;
import com.dorrobex.referer.RefererContract;

public class Heading1Tag extends HeadingTag {

	public Heading1Tag(RefererContract owner) {
		super(owner);
	}

	@Override
	public String getTagName() {
		return "h1";
	}

	@Override
	public Props getDefaultStyle() {
		Props data = new Props();
		data.put("fontSize", this.getFontSize(1));
		data.put("margin", this.getMarginSize(1) + "px 0px");

		return data;
	}

}
