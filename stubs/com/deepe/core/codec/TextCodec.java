/* Stand-in for the maker's base library: decodes Base64 text. */
package com.deepe.core.codec;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class TextCodec {

	public static String decode(String text) {
		return new String(Base64.getDecoder().decode(text), StandardCharsets.UTF_8);
	}
}
