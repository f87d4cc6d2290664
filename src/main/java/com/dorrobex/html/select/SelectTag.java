/*
 * Maps the "select" tag name to a picker component bound to the given owner, with no added
 * behaviour.
 */
package com.dorrobex.html.select;

import com.dorrobex.referer.RefererContract;
import com.dorrobex.referer.dom.widget.picker.PickerComponent;

public class SelectTag extends PickerComponent {

	public SelectTag(RefererContract owner) {
		super(owner);
	}

	@Override
	public String getTagName() {
		return "select";
	}

}
