/* Stand-in for the maker's base library: times a section and logs it. */
package com.deepe.debug;

import android.os.SystemClock;

public class Trace {

	private static final Trace trace = new Trace();
	private long start;

	public static Trace get() {
		return trace;
	}

	public void begin() {
		start = SystemClock.uptimeMillis();
	}

	public void end() {
		DebugLog.debug("trace " + (SystemClock.uptimeMillis() - start) + "ms");
	}
}
