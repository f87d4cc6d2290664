/*
 * A form field offering a single reset operation.
 */
package com.dorrobex.engine.ui.widget.base;

/**
 * 可重置的表单字段
 */
public interface Resettable {

	void reset();
}
