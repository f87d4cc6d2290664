/*
 * Stand-in for J2V8's ArrayBuffer handle (J2V8's natives don't load on a JVM):
 * a script's ArrayBuffer over a ByteBuffer.
 */
package com.eclipsesource.v8;

import java.nio.ByteBuffer;

public class V8ArrayBuffer {

	private ByteBuffer buffer;

	public V8ArrayBuffer(ByteBuffer buffer) {
		this.buffer = buffer;
	}

	public ByteBuffer getBackingStore() {
		return buffer.duplicate();
	}

	/** Releases the handle; the bytes stay with whoever else holds them. */
	public void close() {
		buffer = null;
	}
}
