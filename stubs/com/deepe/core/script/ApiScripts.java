/* Stand-in for the maker's base library: the $api.js helper script, read from the app's assets. */
package com.deepe.core.script;

import com.deepe.core.io.IoUtils;

import java.nio.charset.StandardCharsets;

public class ApiScripts {

	public static String load() {
		byte[] data = IoUtils.read("file:///android_asset/script/api.js");
		return data == null ? null : new String(data, StandardCharsets.UTF_8);
	}
}
