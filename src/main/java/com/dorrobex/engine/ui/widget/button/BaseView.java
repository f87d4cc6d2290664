/*
 * Button-based element: buildView delegates to createView, and the default style comes from
 * getDefaultProps, which is null unless a subclass overrides it.
 */
package com.dorrobex.engine.ui.widget.button;

import android.view.View;
import android.widget.Button;

import com.dorrobex.engine.ui.BaseComponent;
import com.dorrobex.referer.Props;
import com.dorrobex.referer.RefererContract;

/**
 * 按钮类元素（复选框等）
 */
public abstract class BaseView extends BaseComponent {

	public BaseView(RefererContract owner) {
		super(owner);
	}

	public abstract Button createView(Props props);

	public Props getDefaultProps() {
		return null;
	}

	@Override
	public Props getDefaultStyle() {
		return getDefaultProps();
	}

	@Override
	public View buildView(Props data) {
		return createView(data);
	}
}
