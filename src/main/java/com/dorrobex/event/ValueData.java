/*
 * A field name and value pair, both fixed at construction.
 */
package com.dorrobex.event;

/**
 * 表单字段的名称和值
 */
public class ValueData {

	public final String name;
	public final Object value;

	public ValueData(String name, Object value) {
		this.name = name;
		this.value = value;
	}
}
