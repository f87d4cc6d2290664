/*
 * Stand-in for the maker's base library: reads the app's assets
 * (file:///android_asset/...), files (file:... or a path) and streams.
 */
package com.deepe.core.io;

import android.app.ActivityThread;
import android.app.Application;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class IoUtils {

	private static final String ASSET = "/android_asset/";

	public static Application getApp() {
		return ActivityThread.currentApplication();
	}

	/** The bytes at uri, null when there are none to read. */
	public static byte[] read(String uri) {
		InputStream in = null;
		String path = uri.startsWith("file:") ? uri.substring(5).replaceFirst("^/+", "/") : uri;
		try {
			if (path.startsWith(ASSET)) {
				Application app = getApp();
				if (app == null) {
					return null;
				}
				in = app.getAssets().open(path.substring(ASSET.length()));
			} else {
				in = new FileInputStream(path);
			}
			return readBytes(in);
		} catch (IOException e) {
			return null;
		} finally {
			closeQuietly(in);
		}
	}

	public static String readText(InputStream in) throws IOException {
		return new String(readBytes(in), StandardCharsets.UTF_8);
	}

	private static byte[] readBytes(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	public static void closeQuietly(Closeable closeable) {
		try {
			if (closeable != null) {
				closeable.close();
			}
		} catch (IOException ignore) {
		}
	}
}
