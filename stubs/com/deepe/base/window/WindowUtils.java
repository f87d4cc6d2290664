/* Stand-in for the maker's base library: window helpers. */
package com.deepe.base.window;

import android.content.Context;
import android.content.res.Resources;
import android.view.WindowManager;

public class WindowUtils {

	public static Resources.Theme getTheme(Context context) {
		return context.getTheme();
	}

	/** Lets a full-screen window lay out under a display cutout too. */
	public static void applyLayout(WindowManager.LayoutParams attributes) {
		attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
	}
}
