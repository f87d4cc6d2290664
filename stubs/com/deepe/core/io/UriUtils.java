/* Stand-in for the maker's base library: uri checks. */
package com.deepe.core.io;

public class UriUtils {

	public static boolean hasScheme(String uri) {
		return uri.matches("^[a-zA-Z][a-zA-Z0-9+.-]*:.*");
	}

	public static boolean isRemote(String uri) {
		return uri.startsWith("http://") || uri.startsWith("https://");
	}
}
