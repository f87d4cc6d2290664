/*
 * Stand-in for the APICloud app engine's call context: the JSON parameters of
 * one call from the page, and the way back to it through the host.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import com.uzmap.pkg.uzcore.UZWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class UZModuleContext extends JSONObject {

    private final UZWebView webView;

    public UZModuleContext(UZWebView webView, String params) throws JSONException {
        super(params);
        this.webView = webView;
    }

    public String makeRealPath(String path) {
        return webView.makeRealPath(path);
    }

    public void success(JSONObject ret, boolean delete) {
        webView.onResult(this, ret, null, delete);
    }

    public void error(JSONObject ret, JSONObject err, boolean delete) {
        webView.onResult(this, ret, err, delete);
    }
}
