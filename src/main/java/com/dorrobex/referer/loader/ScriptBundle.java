/*
 * Assembles the ordered scripts that a start module runs. A bundled core script is read from
 * assets, decoded by SecureCodec and cached process-wide. The map holds that script under
 * "avm.js", then the API script under "$api.js" when present, then the start script, keyed by its
 * last two path segments. If the core script cannot be loaded, buildScriptMap throws instead of
 * returning.
 */
package com.dorrobex.referer.loader;

import com.dorrobex.referer.runtime.EventDispatcher;
import com.deepe.core.codec.SecureCodec;
import com.deepe.core.codec.TextCodec;
import com.deepe.core.io.IoUtils;
import com.deepe.core.io.UriUtils;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 读取启动脚本及其依赖脚本
 * 
 */
public class ScriptBundle {

	private boolean needsReload = true;

	private String source;

	// cached avm js
	private static final String scriptFileName = TextCodec.decode("YXZtLm1pbi5qcy5zZWM=");
	/**
	 * Static, so it is shared by all instances and loaded at most once per process once it is
	 * non-null; a null result is retried on the next build.
	 */
	private static String cachedAvmJs;

	public ScriptBundle(String source) {
		// Only the first occurrence of "contents:" is replaced with "file:".
		this.source = source.replaceFirst("contents:", "file:");
	}

	/**
	 * Remote URIs are fetched over HTTP, and others are read through EventDispatcher.readText. Any
	 * exception gives null, so an unreadable start script is left out of the map.
	 */
	private static String readSource(String uri) {
		try {
			if (UriUtils.isRemote(uri)) {
				return fetchRemote(uri);
			}
			return EventDispatcher.readText(uri);
		} catch (Exception e) {
		}
		return null;
	}

	private static String toFileUri(String fileName) {
		try {
			if (!UriUtils.hasScheme(fileName)) {
				fileName = "file:///android_asset/" + fileName;
			}
			return new URI(fileName).normalize().toString();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		return null;
	}

	private String shortenPath(String path) {
		try {
			String[] splitPath = path.split(File.separator);
			if (splitPath != null && splitPath.length != 0) {
				if (splitPath.length <= 2) {
					return splitPath[0]
							+ (2 == splitPath.length ? File.separator
									+ splitPath[1] : "");
				}
				return splitPath[splitPath.length - 2] + File.separator
						+ splitPath[splitPath.length - 1];
			}
		} catch (Exception ignore) {
		}
		return path;
	}

	private static void loadAvmJs() {
		
	 if(cachedAvmJs != null){
		 return;
	 }		
	
	String filePath = toFileUri("dist/"+scriptFileName);
	cachedAvmJs = decodeString(filePath);
	
	}

	private static String decodeString(String filePath) {
		// The raw file contents are read from the path first and then decoded.
		return SecureCodec.decode(IoUtils.read(filePath));
	}

	private static String fetchRemote(String uri) {
		try {
			return RemoteFetcher.fetchText(uri);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public final Map<String, String> buildScriptMap() {
		LinkedHashMap<String, String> scriptMap = new LinkedHashMap<String, String>();

		// A LinkedHashMap keeps insertion order, so the core script comes first, then "$api.js",
		// then the start script.
		loadAvmJs();
		if (cachedAvmJs != null) {
		scriptMap.put("avm.js", cachedAvmJs);
		}

		String apiJs = com.deepe.core.script.ApiScripts.load();
		if (apiJs != null) {
			scriptMap.put("$api.js", apiJs);
		}

		// The check comes after "$api.js" is loaded, so the API script is read even when the build
		// then fails.
		if (cachedAvmJs == null) {
			throw new RuntimeException("Could not load avm.js file from local!");
		}

		if (source != null) {
			String uri = toFileUri(source);
			String content = readSource(uri);
			// If the start script cannot be read, the map holds only the library scripts.
			if (content != null) {
				String key = shortenPath(uri);
				scriptMap.put(key, content);
			}
		}

		if (scriptMap.size() < 2) {
			needsReload = true;
		}

		return scriptMap;
	}

	public String getSource() {
		return source;
	}
}
