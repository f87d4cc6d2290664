/*
 * Registry of a page's elements, keyed by domId. create finds the ElementHandler for a tag, lets
 * it build the object, and records an Entry with the name, object, handler and, later, the event
 * sink. The other calls look up an entry by domId or by object identity and forward to its
 * handler. Unknown ids return null or do nothing. Handlers come from ModuleHelper on the first
 * create and are keyed by tag name.
 */
package com.dorrobex.referer.event;

import android.view.View;

import com.dorrobex.referer.Props;
import com.dorrobex.referer.RefererContract;
import com.dorrobex.referer.bridge.ModuleCall;
import com.dorrobex.referer.callback.EventSink;
import com.dorrobex.referer.element.ElementHandler;
import com.dorrobex.referer.module.ModuleHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 页面的元素：按名称（domId）创建、查找，绑定事件和调用方法
 */
public class ViewHierarchy {

	public static class Entry {
		private final String name;
		private final Object view;
		private final ElementHandler handler;
		/**
		 * Set by bindEvent when a non-null sink is passed; read by getCallback and getCallbackFor.
		 */
		private EventSink sink;

		Entry(String name, Object view, ElementHandler handler) {
			this.name = name;
			this.view = view;
			this.handler = handler;
		}

		public String getName() {
			return name;
		}

		public Object getView() {
			return view;
		}

		/** 创建元素的处理器 */
		public ElementHandler getHandler() {
			return handler;
		}
	}

	private final RefererContract page;
	private final Map<String, ElementHandler> handlers = new HashMap<String, ElementHandler>();
	private final Map<String, Entry> entries = new LinkedHashMap<String, Entry>();

	public ViewHierarchy(RefererContract page) {
		this.page = page;
	}

	/** 用注册在tag下的处理器创建名为domId的元素 */
	public Object create(String tag, String domId, Props props) {
		// Loaded on first use. If createHandlers yields nothing, the load runs again on every
		// create.
		if (handlers.isEmpty()) {
			for (ElementHandler handler : ModuleHelper.createHandlers(page)) {
				// Handlers with the same tag name overwrite each other, so the last one wins.
				handlers.put(handler.getTagName(), handler);
			}
		}
		ElementHandler handler = handlers.get(tag);
		if (handler == null) {
			throw new IllegalArgumentException("unknown tag " + tag);
		}
		Object view = handler.create(domId, props);
		// Creating a domId that already exists replaces its entry, and the earlier object can no
		// longer be found by that domId.
		entries.put(domId, new Entry(domId, view, handler));
		return view;
	}

	/** 绑定或解除元素的事件，事件交给sink */
	public void bindEvent(String domId, String eventType, EventSink sink, boolean bind) {
		Entry entry = entries.get(domId);
		if (entry == null) {
			return;
		}
		// A null sink keeps the one stored earlier, so unbinding can pass null.
		if (sink != null) {
			entry.sink = sink;
		}
		entry.handler.bindEvent(domId, entry.view, eventType, bind);
	}

	public Object invoke(String domId, String name, Props params, ModuleCall call) {
		Entry entry = entries.get(domId);
		if (entry == null) {
			return null;
		}
		return entry.handler.invoke(entry.view, name, params, call);
	}

	/** 元素的属性，没有时为 null */
	public Object getProperty(String domId, String name) {
		Entry entry = entries.get(domId);
		if (entry == null) {
			return null;
		}
		return entry.handler.getProperty(entry.view, name);
	}

	public void remove(String domId) {
		Entry entry = entries.remove(domId);
		if (entry != null) {
			entry.handler.release(entry.view);
		}
	}

	public Entry findEntry(Object view) {
		// Matches by identity (==), scanning entries in insertion order.
		for (Entry entry : entries.values()) {
			if (entry.view == view) {
				return entry;
			}
		}
		return null;
	}

	public List<Entry> getEntries() {
		// Returns a copy, so callers can remove elements while iterating over it.
		return new ArrayList<Entry>(entries.values());
	}

	public boolean isTopLevel(String name) {
		Entry entry = entries.get(name);
		// True only for a View whose direct parent is the page's root view.
		return entry != null && entry.view instanceof View && ((View) entry.view).getParent() == page.getRootView();
	}

	public List<Object> findViews(Class<?> type) {
		List<Object> views = new ArrayList<Object>();
		for (Entry entry : entries.values()) {
			if (type.isInstance(entry.view)) {
				views.add(entry.view);
			}
		}
		return views;
	}

	public <T> T findView(String name, Class<T> type) {
		// A null name returns null without a lookup.
		Entry entry = name == null ? null : entries.get(name);
		return entry != null && type.isInstance(entry.view) ? type.cast(entry.view) : null;
	}

	public EventSink getCallback(String name) {
		Entry entry = entries.get(name);
		return entry == null ? null : entry.sink;
	}

	public EventSink getCallbackFor(Object view) {
		Entry entry = findEntry(view);
		return entry == null ? null : entry.sink;
	}
}
