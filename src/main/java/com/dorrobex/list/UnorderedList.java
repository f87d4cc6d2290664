/*
 * DivTag that reports the tag name "ul"; all other behaviour is inherited.
 */
package com.dorrobex.list;

import com.dorrobex.referer.RefererContract;
import com.dorrobex.html.div.DivTag;

public class UnorderedList extends DivTag {

	public UnorderedList(RefererContract host) {
		super(host);
	}

	@Override
	public String getTagName() {
		return "ul";
	}

}
