/*
 * Stand-in for DingTalk's share SDK response from DingTalk to the app.
 */
package com.android.dingtalk.share.ddsharemodule.message;

public class BaseResp {
    public int mErrCode;
    public String mErrStr;
    private final int type;

    public BaseResp(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
