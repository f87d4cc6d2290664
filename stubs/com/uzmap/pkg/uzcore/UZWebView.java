/*
 * Stand-in for the APICloud app engine's web view, the host of UZModule modules.
 * Not the engine: it keeps the host's Activity and window, turns the engine's
 * fs:// and cache:// paths into files, and hands each module result to
 * onResult, which the host overrides to pass it on to the page.
 */
package com.uzmap.pkg.uzcore;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;

public class UZWebView {

    private final Activity activity;
    private RelativeLayout window;

    public UZWebView(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    /** The current window that modules put their views in, over the activity's content. */
    public RelativeLayout getWindow() {
        if (window == null) {
            window = new RelativeLayout(activity);
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(window, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return window;
    }

    public void addView(View view, RelativeLayout.LayoutParams params) {
        getWindow().addView(view, params);
    }

    public String makeRealPath(String path) {
        if (path == null) {
            return null;
        }
        if (path.startsWith("fs://")) {
            return activity.getFilesDir() + "/" + path.substring(5);
        }
        if (path.startsWith("cache://")) {
            return activity.getCacheDir() + "/" + path.substring(8);
        }
        return path.startsWith("file://") ? path.substring(7) : path;
    }

    /** A module's answer to one call: ret on success, err on failure. */
    public void onResult(UZModuleContext context, JSONObject ret, JSONObject err, boolean delete) {
    }
}
