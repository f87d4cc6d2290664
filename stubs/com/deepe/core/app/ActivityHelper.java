/* Stand-in for the maker's base library: finds the Activity behind a Context. */
package com.deepe.core.app;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ActivityHelper {

	public static Activity getActivity(Context context) {
		while (context instanceof ContextWrapper) {
			if (context instanceof Activity) {
				return (Activity) context;
			}
			context = ((ContextWrapper) context).getBaseContext();
		}
		return null;
	}
}
