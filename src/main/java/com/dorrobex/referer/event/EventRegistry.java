/*
 * Maps an element id to a list of event objects found by class; obtain finds or creates one of a
 * type.
 */
package com.dorrobex.referer.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按元素名称保存的事件对象（监听组、文字监听等）
 */
public class EventRegistry {

	private final Map<String, List<Object>> items = new HashMap<String, List<Object>>();

	/** 后绑定的在前，find 先找到它 */
	public void bind(String id, Object item) {
		items.computeIfAbsent(id, key -> new ArrayList<Object>()).add(0, item);
	}

	public <T> T find(String id, Class<T> type) {
		// An unknown id searches an empty list and yields null.
		for (Object item : items.getOrDefault(id, new ArrayList<Object>())) {
			if (type.isInstance(item)) {
				return type.cast(item);
			}
		}
		return null;
	}

	/** 找到或创建名为id的元素的type对象 */
	public <T> T obtain(String id, Class<T> type) {
		T item = find(id, type);
		if (item == null) {
			try {
				// The type needs an accessible no-argument constructor; otherwise the reflective
				// failure becomes an IllegalArgumentException naming the type.
				item = type.getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new IllegalArgumentException(type.getName(), e);
			}
			bind(id, item);
		}
		return item;
	}
}
