/* Stand-in for J2V8's TypedArray: a script's typed array as it arrives in Java. */
package com.eclipsesource.v8.utils;

import com.eclipsesource.v8.V8TypedArray;

public class TypedArray {

	private final V8TypedArray array;

	public TypedArray(V8TypedArray array) {
		this.array = array;
	}

	public V8TypedArray getV8TypedArray() {
		return array;
	}
}
