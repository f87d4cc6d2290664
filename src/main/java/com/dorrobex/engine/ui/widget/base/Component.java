/*
 * A form field with a type code, a name-value pair and a reset.
 */
package com.dorrobex.engine.ui.widget.base;

import com.dorrobex.event.ValueData;

/**
 * 表单字段：名称和值
 */
public interface Component extends Resettable {

	int getType();

	/** 字段的名称和值，没有时为 null */
	ValueData getData();
}
