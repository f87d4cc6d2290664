/*
 * Stand-in for the maker's format of packed scripts (*.sec). Here a packed
 * script is its UTF-8 text in Base64 (MIME line breaks allowed).
 */
package com.deepe.core.codec;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class SecureCodec {

	public static String decode(byte[] data) {
		if (data == null) {
			return null;
		}
		return new String(Base64.getMimeDecoder().decode(data), StandardCharsets.UTF_8);
	}
}
