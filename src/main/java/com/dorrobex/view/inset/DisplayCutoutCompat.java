/*
 * Reads the top safe inset of the display cutout for the window that holds the given context. Any
 * lookup that throws, or a decor view with no root insets, yields null, and getCutoutTop then
 * reports 0.
 */
package com.dorrobex.view.inset;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import com.deepe.core.app.ActivityHelper;

class DisplayCutoutCompat {

	public static int getCutoutTop(Context context) {
		DisplayCutout displayCutout = getDisplayCutout(context);
		if (displayCutout != null && displayCutout.getSafeInsetTop() > 0) {
			return displayCutout.getSafeInsetTop();
		}
		return 0;
	}

	/**
	 * Callers must check for API 28 first, because DisplayCutout does not exist on earlier
	 * versions.
	 */
	@TargetApi(Build.VERSION_CODES.P)
	public static DisplayCutout getDisplayCutout(Context context) {
		try {
			Activity activity = ActivityHelper.getActivity(context);
			View view = activity.getWindow().getDecorView();
			if (view != null) {
				// Root insets are null until the view is attached to a window.
				final WindowInsets windowInsets = view.getRootWindowInsets();
				if (windowInsets != null) {
					return windowInsets.getDisplayCutout();
				}
			}
		} catch (Exception e) {
		}

		return null;
	}

}
