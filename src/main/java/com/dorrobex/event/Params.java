/*
 * A HashMap of event data; addAttributes copies every attribute entry and ignores null.
 */
package com.dorrobex.event;

import com.dorrobex.referer.attr.Attributes;

import java.util.HashMap;

/**
 * 事件数据
 */
public class Params extends HashMap<String, Object> {

	public void set(String key, Object value) {
		put(key, value);
	}

	public void addAttributes(Attributes attributes) {
		if (attributes != null) {
			putAll(attributes);
		}
	}
}
