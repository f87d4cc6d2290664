/*
 * Builds a page for a start module and runs its scripts; createEngine must come first, as it makes
 * the PageContext and the PageState that run uses.
 */
package com.dorrobex.referer.core;

import com.dorrobex.referer.AndroidReferer;
import com.dorrobex.referer.RefererContract;
import com.dorrobex.referer.event.ViewHierarchy;
import com.dorrobex.referer.loader.PageContext;
import com.dorrobex.referer.runtime.EventDispatcher;
import com.dorrobex.referer.runtime.ViewOptions;

import java.util.Map;

/**
 * 创建页面并按顺序运行启动脚本
 */
public class ModuleLoader {

	private final AndroidReferer referer;
	private StartModule startModule;
	private PageState pageState;

	public ModuleLoader(AndroidReferer referer) {
		this.referer = referer;
	}

	public RefererContract createEngine(StartModule startModule) {
		this.startModule = startModule;
		PageContext page = new PageContext(referer, new FrameConfig(startModule.getPath()));
		pageState = new PageState(page);
		// The same PageState is passed in two argument positions.
		page.init(pageState, new EventDispatcher(), new ViewHierarchy(page), pageState, new ViewOptions());
		return page;
	}

	public void run() {
		for (Map.Entry<String, String> script : startModule.getScripts().entrySet()) {
			// The key names the file in error reports; a failing script is reported and the loop
			// goes on to the next, in the map's iteration order.
			pageState.evaluate(script.getValue(), script.getKey());
		}
	}
}
