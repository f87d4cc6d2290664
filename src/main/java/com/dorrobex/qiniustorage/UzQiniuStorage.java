/*
 * Exposes Qiniu cloud uploads to APICloud JavaScript as a small set of steps. configUploader
 * builds shared upload options and an upload manager, addEventListener registers the one JS
 * callback that receives events, start uploads one file, and cancel raises a flag the SDK polls.
 * Progress and completion both pass through callBack, which rewrites one reused JSON object before
 * each delivery. configUploader must run before start, and addEventListener must run before events
 * are wanted; otherwise starts are ignored and events are dropped.
 */
package com.dorrobex.qiniustorage;

import android.text.TextUtils;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.common.Zone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UzQiniuStorage extends UZModule {

    private UploadOptions mUploadOptions;
    private UploadManager mUploadManager;
    /**
     * Only the most recently registered context receives events, because a later addEventListener
     * replaces it.
     */
    private UZModuleContext mListener;
    private JSONObject mResult;
    private JSONObject mErr;

    /**
     * Written by cancel and read by the cancellation signal during an upload, so volatile keeps
     * the write visible to whichever thread polls it.
     */
    private volatile boolean mIsCancel;

    public UzQiniuStorage(UZWebView webView) {
        super(webView);
    }


    public void jsmethod_configUploader(final UZModuleContext moduleContext) {
        // Every entry of the optional params object is copied as a string into the
        // custom-parameter map; with no params the map stays empty.
        Map<String, String> map = new HashMap<>();
        JSONObject params = moduleContext.optJSONObject("params");
        if (params != null) {
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = params.optString(key);
                map.put(key, value);
            }
        }

        String mimeType = moduleContext.optString("mimeType");
        boolean checkCrc = moduleContext.optBoolean("checkCrc");

        mUploadOptions = new UploadOptions(
                map, mimeType, checkCrc,
                new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                        callBack("uploading", key, percent, null);
                    }
                },
                new UpCancellationSignal() {
                    @Override
                    public boolean isCancelled() {
                        return mIsCancel;
                    }
                }
        );

        // Unrecognized or absent zone names fall back to zone0, e.g. "z3" uploads to the same zone
        // as "z0".
        String zone = moduleContext.optString("zone", "z0");
        Zone fixedZone = FixedZone.zone0;
        if (zone.equals("z1")) {
            fixedZone = FixedZone.zone1;
        } else if (zone.equals("z2")) {
            fixedZone = FixedZone.zone2;
        } else if (zone.equals("na0")) {
            fixedZone = FixedZone.zoneNa0;
        } else if (zone.equals("as0")) {
            fixedZone = FixedZone.zoneAs0;
        }

        Configuration config = new Configuration.Builder()
                .zone(fixedZone)
                .build();
        mUploadManager = new UploadManager(config);
    }

    public void jsmethod_start(final UZModuleContext moduleContext) {
        // Without a prior configUploader the call returns silently, with no callback.
        if (mUploadManager == null || mUploadOptions == null) {
            return;
        }

        // Reset so a cancel from an earlier upload does not abort this one; the same options
        // object, and so the same flag, serves every upload.
        mIsCancel = false;

        String path = moduleContext.makeRealPath(moduleContext.optString("path"));
        String key = moduleContext.optString("key");
        // An empty key becomes null so that no empty string is sent as the object key.
        if (TextUtils.isEmpty(key)) {
            key = null;
        }
        String token = moduleContext.optString("token");

        mUploadManager.put(path, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                callBack("complete", key, 0, info);
            }
        }, mUploadOptions);
    }

    public void jsmethod_cancel(UZModuleContext moduleContext) {
        mIsCancel = true;
    }

    public void jsmethod_addEventListener(UZModuleContext moduleContext) {
        // Fresh result and error objects clear any fields left over from events sent to a previous
        // listener.
        mResult = new JSONObject();
        mErr = new JSONObject();
        mListener = moduleContext;
    }

    private void callBack(String eventType, String key, double percent, ResponseInfo info) {
        if (mListener == null) {
            return;
        }

        // mResult is reused for every event, so each branch strips the other branch's fields; e.g.
        // after a progress event at 0.5, the complete event removes "percent" before adding the
        // status fields.
        try {
            mResult.put("eventType", eventType);
            mResult.put("key", key);
            if (eventType.equals("complete")) {
                if (mResult.has("percent")) {
                    mResult.remove("percent");
                }

                mResult.put("statusCode", info.statusCode);
                mResult.put("reqId", info.reqId);
                mResult.put("xlog", info.xlog);
                mResult.put("xvia", info.xvia);
                mResult.put("host", info.host);
                mResult.put("id", info.id);
                mResult.put("timeStamp", info.timeStamp);
                mResult.put("canceled", info.isCancelled());
                mResult.put("ok", info.isOK());
                mResult.put("broken", info.isNetworkBroken());
                mResult.put("notQiniu", info.isNotQiniu());

                // mErr is attached by reference before it is filled, so the code and domain
                // written next still appear in the delivered result.
                mResult.put("error", mErr);
                mErr.put("code", info.statusCode);
                mErr.put("domain", info.error);
            } else {
                for (String name : new String[]{"statusCode", "reqId", "xlog", "xvia", "host", "id", "timeStamp",
                        "canceled", "ok", "broken", "notQiniu", "error"}) {
                    mResult.remove(name);
                }

                mResult.put("percent", percent);
            }

            // false keeps the JS callback registered so that later progress and completion events
            // reach it too.
            mListener.success(mResult, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
