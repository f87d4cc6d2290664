/*
 * Maps the "img" tag name to an image component bound to the given owner, adding no other
 * behaviour.
 */
package com.dorrobex.html.image;

import com.dorrobex.referer.RefererContract;
import com.dorrobex.referer.dom.widget.image.ImageComponent;

public class ImageTag extends ImageComponent {

	public ImageTag(RefererContract owner) {
		super(owner);
	}

	@Override
	public String getTagName() {
		return "img";
	}

}
