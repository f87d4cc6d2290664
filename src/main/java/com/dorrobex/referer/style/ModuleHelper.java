/*
 * Combines a static parsed-style cache, shared by every instance, with per-instance ordered style
 * sheets and a root font size. loadStylesheet reads CSS locally or remotely, parseStyle maps
 * selectors to declarations and normalizeStyle camel-cases names.
 */
package com.dorrobex.referer.style;

import com.deepe.core.io.IoUtils;
import com.deepe.core.io.UriUtils;
import com.dorrobex.referer.Props;
import com.dorrobex.referer.RefererContract;
import com.dorrobex.referer.loader.RemoteFetcher;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 样式：解析过的样式缓存，以及页面的样式表
 */
public class ModuleHelper {

	private static final Map<String, Props> styleCache = new HashMap<String, Props>();
	/**
	 * Captures a selector list and the declarations between one pair of braces.
	 */
	private static final Pattern RULE = Pattern.compile("([^{}]+)\\{([^}]*)\\}");

	private final Map<String, StyleSheet> styleSheets = new LinkedHashMap<String, StyleSheet>();
	private float rootFontSize;

	public static synchronized Props getCachedStyle(String id) {
		return styleCache.get(id);
	}

	public static synchronized void cacheStyle(String id, Props style) {
		styleCache.put(id, style);
	}

	/** CSS 文本：选择器到声明 */
	public static Props parseStyle(String css) {
		Props style = new Props();
		// Block comments are removed first, across lines, so their braces cannot start a rule.
		Matcher rule = RULE.matcher(css.replaceAll("(?s)/\\*.*?\\*/", ""));
		while (rule.find()) {
			Props declarations = new Props();
			for (String declaration : rule.group(2).split(";")) {
				int colon = declaration.indexOf(':');
				// Declarations without a colon, or starting with one, are skipped.
				if (colon > 0) {
					declarations.put(declaration.substring(0, colon).trim(), declaration.substring(colon + 1).trim());
				}
			}
			for (String selector : rule.group(1).split(",")) {
				// Listed selectors share one declarations object, and a repeated selector replaces
				// the earlier rule: "h1, p { color: red }" maps both h1 and p to the same
				// {color=red}.
				style.put(selector.trim(), declarations);
			}
		}
		return style;
	}

	/** 属性名转成驼峰：font-size 为 fontSize */
	public static void normalizeStyle(Props style) {
		for (Object value : style.values()) {
			if (value instanceof Props) {
				Props declarations = (Props) value;
				for (String name : new ArrayList<String>(declarations.keySet())) {
					Matcher dash = Pattern.compile("-([a-z])").matcher(name);
					StringBuffer camel = new StringBuffer();
					while (dash.find()) {
						dash.appendReplacement(camel, dash.group(1).toUpperCase());
					}
					dash.appendTail(camel);
					// remove runs before put, so the entry moves to the end under its camel name;
					// iterating a key copy keeps the loop valid. -webkit-box becomes WebkitBox.
					declarations.put(camel.toString(), declarations.remove(name));
				}
			}
		}
	}

	/** 读取并解析 url 处的样式表，读不到时返回 null */
	public static Props loadStylesheet(RefererContract owner, String url) {
		String css;
		try {
			if (UriUtils.isRemote(url)) {
				css = RemoteFetcher.fetchText(url);
			} else {
				byte[] data = IoUtils.read(url);
				css = data == null ? null : new String(data, StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			// Any read or fetch failure counts as a missing file.
			css = null;
		}
		if (css == null) {
			return null;
		}
		Props style = parseStyle(css);
		normalizeStyle(style);
		return style;
	}

	/** 加入样式表；id 为 null 时按地址区分 */
	public void addStyleSheet(String id, StyleSheet sheet) {
		// Replacing an existing key keeps its original position, so a re-added sheet keeps its old
		// priority in lookup.
		styleSheets.put(id != null ? id : sheet.getBaseUrl(), sheet);
	}

	public StyleSheet getStyleSheet(String id) {
		return styleSheets.get(id);
	}

	/** 后加入的样式表优先：selector::pseudo 的声明 */
	public Props lookup(String selector, String pseudo) {
		// lookup("button", "pressed") reads the key button::pressed.
		String key = pseudo == null ? selector : selector + "::" + pseudo;
		List<StyleSheet> sheets = new ArrayList<StyleSheet>(styleSheets.values());
		for (int i = sheets.size() - 1; i >= 0; i--) {
			Props declarations = sheets.get(i).getStyle().getProps(key);
			if (declarations != null) {
				return declarations;
			}
		}
		return null;
	}

	public void setRootFontSize(float size) {
		rootFontSize = size;
	}

	public float getRootFontSize() {
		// Stays 0 until setRootFontSize is called.
		return rootFontSize;
	}
}
