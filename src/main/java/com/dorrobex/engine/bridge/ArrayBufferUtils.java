package com.dorrobex.engine.bridge;

import com.dorrobex.referer.Props;
import com.eclipsesource.v8.V8ArrayBuffer;

import java.nio.ByteBuffer;

/**
 * Helpers for V8 array buffers held in Props: fetch one by key, then view or copy its backing
 * bytes.
 */
public class ArrayBufferUtils {

	public static V8ArrayBuffer getArrayBuffer(Props props, String key) {
		return (V8ArrayBuffer) props.get(key);
	}

	public static ByteBuffer toByteBuffer(V8ArrayBuffer buffer) {
		return buffer.getBackingStore();
	}

	public static byte[] toByteArray(V8ArrayBuffer buffer) {
		ByteBuffer bytes = buffer.getBackingStore();
		// Copies from the backing store's position to its limit, and the get advances that
		// position.
		byte[] data = new byte[bytes.remaining()];
		bytes.get(data);
		return data;
	}
}
