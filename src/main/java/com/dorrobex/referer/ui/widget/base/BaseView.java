/*
 * A container view that adds nothing to BaseGroup beyond passing the contract on.
 */
package com.dorrobex.referer.ui.widget.base;

import com.dorrobex.referer.RefererContract;
import com.dorrobex.referer.dom.widget.group.BaseGroup;

/**
 * 模块创建的容器视图
 */
public class BaseView extends BaseGroup {

	public BaseView(RefererContract context) {
		super(context);
	}
}
