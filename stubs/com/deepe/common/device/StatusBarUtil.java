/* Stand-in for the maker's base library: the status bar's height. */
package com.deepe.common.device;

import android.content.Context;
import android.content.res.Resources;

public class StatusBarUtil {

	public static int getHeight(Context context) {
		Resources res = context.getResources();
		int id = res.getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? res.getDimensionPixelSize(id) : 0;
	}
}
