/*
 * Maps the "body" tag name to a page component bound to the given owner and adds no other
 * behaviour.
 */
package com.dorrobex.html.body;

import com.dorrobex.referer.RefererContract;
import com.dorrobex.referer.dom.widget.page.PageComponent;

public class BodyTag extends PageComponent {

	public BodyTag(RefererContract owner) {
		super(owner);
	}

	@Override
	public String getTagName() {
		return "body";
	}

}
