/*
 * Stand-in for DingTalk's share SDK API: reads DingTalk's request or response
 * from the extras of the intent DingTalk starts the app's activity with.
 */
package com.android.dingtalk.share.ddsharemodule;

import android.content.Intent;

public interface IDDShareApi {
    /** Intent extras: REQ marks a request; TYPE (int) marks a response, with ERR_CODE (int), ERR_STR and, for auth, CODE. */
    String REQ = "_dd_req", TYPE = "_dd_type", ERR_CODE = "_dd_errCode", ERR_STR = "_dd_errStr", CODE = "_dd_code";

    void handleIntent(Intent intent, IDDAPIEventHandler handler);
}
