/*
 * Holds a stop flag with no way to clear it once set, plus a helper that reads a local URI as
 * UTF-8 text.
 */
package com.dorrobex.referer.runtime;

import com.deepe.core.io.IoUtils;

import java.nio.charset.StandardCharsets;

/**
 * 向页面脚本派发事件；页面重置后停止
 */
public class EventDispatcher {

	private boolean stopped;

	/** 读取本地脚本文本，没有时返回null */
	public static String readText(String uri) {
		byte[] data = IoUtils.read(uri);
		return data == null ? null : new String(data, StandardCharsets.UTF_8);
	}

	public void stop() {
		stopped = true;
	}

	public boolean isStopped() {
		return stopped;
	}
}
