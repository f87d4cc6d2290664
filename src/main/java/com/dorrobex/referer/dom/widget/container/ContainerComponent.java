/*
 * Base for elements that hold children; each build yields a new BaseGroup owned by the page,
 * ignoring the props.
 */
package com.dorrobex.referer.dom.widget.container;

import android.view.View;

import com.dorrobex.referer.Props;
import com.dorrobex.referer.RefererContract;
import com.dorrobex.referer.dom.BaseComponent;
import com.dorrobex.referer.dom.widget.group.BaseGroup;

/**
 * 包含子元素的元素
 */
public abstract class ContainerComponent extends BaseComponent {

	public ContainerComponent(RefererContract owner) {
		super(owner);
	}

	@Override
	public View buildView(Props data) {
		return new BaseGroup(getOwner());
	}
}
