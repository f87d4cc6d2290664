/*
 * Maps the "span" tag name to a text component; the paragraph and heading tags extend it.
 */
package com.dorrobex.html.span;

import com.dorrobex.referer.RefererContract;
import com.dorrobex.referer.dom.widget.text.TextComponent;

public class SpanTag extends TextComponent {

	public SpanTag(RefererContract owner) {
		super(owner);
	}

	@Override
	public String getTagName() {
		return "span";
	}

}
