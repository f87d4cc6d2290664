/*
 * Stand-in for J2V8's typed array handle (J2V8's natives don't load on a JVM):
 * a Uint8ClampedArray over a ByteBuffer.
 */
package com.eclipsesource.v8;

import java.nio.ByteBuffer;

public class V8TypedArray extends V8ArrayBuffer {

	public V8TypedArray(ByteBuffer buffer) {
		super(buffer);
	}

	public int getInteger(int index) {
		return getBackingStore().get(index) & 0xff;
	}
}
