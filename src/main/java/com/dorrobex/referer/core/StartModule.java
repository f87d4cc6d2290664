/*
 * Describes a start page: its path, the scripts keyed by file name and a modules URI; setScripts
 * must precede isMissing.
 */
package com.dorrobex.referer.core;

import android.net.Uri;

import java.util.Map;

/**
 * 启动页面：启动脚本的地址和按顺序运行的脚本
 */
public class StartModule {

	private final String path;
	private Map<String, String> scripts;
	private Uri modulesUri;

	public StartModule(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}

	public void setScripts(Map<String, String> scripts) {
		this.scripts = scripts;
	}

	public Map<String, String> getScripts() {
		return scripts;
	}

	public void setModulesUri(Uri modulesUri) {
		this.modulesUri = modulesUri;
	}

	/** 启动脚本没有读到 */
	public boolean isMissing() {
		String name = path.substring(path.lastIndexOf('/') + 1);
		for (String key : scripts.keySet()) {
			if (key.equals(name) || key.endsWith("/" + name)) {
				return false;
			}
		}
		return true;
	}
}
