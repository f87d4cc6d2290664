/*
 * An insertion-ordered map with loose typed getters that give null when a key is absent or a value
 * will not convert; set returns this so calls chain.
 */
package com.dorrobex.referer;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 元素的属性和样式，键为名称
 */
public class Props extends LinkedHashMap<String, Object> {

	public Props() {
	}

	public Props(Map<String, ?> values) {
		super(values);
	}

	public Props set(String key, Object value) {
		put(key, value);
		return this;
	}

	public Object opt(String key) {
		return get(key);
	}

	public Object getObject(String key) {
		return get(key);
	}

	public boolean has(String key) {
		return containsKey(key);
	}

	public String getString(String key) {
		Object value = get(key);
		return value == null ? null : value.toString();
	}

	public String getString(String key, String fallback) {
		String value = getString(key);
		return value == null ? fallback : value;
	}

	public Boolean getBoolean(String key) {
		Object value = get(key);
		// Non-Boolean values go through Boolean.valueOf, so only text equal to true, ignoring
		// case, gives true: "yes" gives false.
		return value == null || value instanceof Boolean ? (Boolean) value : Boolean.valueOf(value.toString());
	}

	public Float getFloat(String key) {
		Object value = get(key);
		if (value instanceof Number) {
			return ((Number) value).floatValue();
		}
		try {
			// Text is parsed, so "1.5" gives 1.5 and "abc" gives null.
			return value == null ? null : Float.valueOf(value.toString());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public Integer getInteger(String key) {
		Float value = getFloat(key);
		// Truncates toward zero: "3.9" gives 3 and -2.5 gives -2.
		return value == null ? null : value.intValue();
	}

	@SuppressWarnings("unchecked")
	public Props getProps(String key) {
		Object value = get(key);
		// A plain Map is copied into a new Props, so writes to the result do not reach the stored
		// map.
		return value instanceof Props ? (Props) value : value instanceof Map ? new Props((Map<String, ?>) value) : null;
	}
}
