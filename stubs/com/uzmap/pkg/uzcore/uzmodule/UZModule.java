/*
 * Stand-in for the APICloud app engine's module base: what a module calls on
 * its host, passed on to the UZWebView stand-in.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.uzmap.pkg.uzcore.UZWebView;

public class UZModule {

    private final UZWebView webView;

    public UZModule(UZWebView webView) {
        this.webView = webView;
    }

    public final Context context() {
        return webView.getActivity();
    }

    public final String makeRealPath(String path) {
        return webView.makeRealPath(path);
    }

    public final void startActivityForResult(Intent intent, int requestCode) {
        webView.getActivity().startActivityForResult(intent, requestCode);
    }

    /** Called by the host with the result of startActivityForResult. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public final void insertViewToCurWindow(View view, RelativeLayout.LayoutParams params) {
        webView.addView(view, params);
    }

    /** fixedOn names the frame the view goes with; this stand-in has one window for all. */
    public final void insertViewToCurWindow(View view, RelativeLayout.LayoutParams params, String fixedOn, boolean fixed) {
        webView.addView(view, params);
    }

    public final void removeViewFromCurWindow(View view) {
        webView.getWindow().removeView(view);
    }
}
