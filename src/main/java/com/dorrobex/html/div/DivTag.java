/*
 * Maps the "div" tag name to a container component bound to the given owner, with no other
 * behaviour.
 */
package com.dorrobex.html.div;

import com.dorrobex.referer.RefererContract;
import com.dorrobex.referer.dom.widget.container.ContainerComponent;

public class DivTag extends ContainerComponent {

	public DivTag(RefererContract owner) {
		super(owner);
	}

	@Override
	public String getTagName() {
		return "div";
	}

}
