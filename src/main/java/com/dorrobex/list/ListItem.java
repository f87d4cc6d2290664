/*
 * DivTag that reports the tag name "li"; all other behaviour is inherited.
 */
package com.dorrobex.list;

import com.dorrobex.referer.RefererContract;
import com.dorrobex.html.div.DivTag;

public class ListItem extends DivTag {

	public ListItem(RefererContract host) {
		super(host);
	}

	@Override
	public String getTagName() {
		return "li";
	}

}
