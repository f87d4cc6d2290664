/* Stand-in for the maker's base library: debug log. */
package com.deepe.debug;

import android.util.Log;

public class DebugLog {

	public static void debug(String message) {
		Log.d("referer", message);
	}
}
