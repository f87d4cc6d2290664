/*
 * A container element whose default style sets width and height to 100%.
 */
package com.dorrobex.referer.dom.widget.page;

import com.dorrobex.referer.Props;
import com.dorrobex.referer.RefererContract;
import com.dorrobex.referer.dom.widget.container.ContainerComponent;

/**
 * 页面的根元素，填满页面
 */
public abstract class PageComponent extends ContainerComponent {

	public PageComponent(RefererContract owner) {
		super(owner);
	}

	@Override
	public Props getDefaultStyle() {
		return new Props().set("width", "100%").set("height", "100%");
	}
}
