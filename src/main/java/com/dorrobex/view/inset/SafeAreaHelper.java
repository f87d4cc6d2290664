/*
 * Computes the top safe-area height, trying the cutout inset and then the status bar height, and
 * keeps it in a static field for the whole process.
 */
package com.dorrobex.view.inset;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;

public class SafeAreaHelper {

    static Rect cachedBounds;
    static int cachedInset;

    public static int getSafeAreaTop(Context context) {
        // A result of 0 never satisfies this check, so it is recomputed on every call.
        if (cachedInset > 0) {
            return cachedInset;
        }

        int inset = 0;

        // API 28 及以上优先取刘海屏安全区高度，为 0 时退回状态栏高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            inset = DisplayCutoutCompat.getCutoutTop(context);
        }

        if (inset == 0) {
            inset = com.deepe.common.device.StatusBarUtil.getHeight(context);
        }

        cachedInset = inset;
        return cachedInset;
    }

}
