/*
 * Stand-in for DingTalk's share SDK factory: the API it returns reads the
 * intent's extras (keys in IDDShareApi) into a request or a response.
 */
package com.android.dingtalk.share.ddsharemodule;

import android.content.Context;

import com.android.dingtalk.share.ddsharemodule.message.BaseReq;
import com.android.dingtalk.share.ddsharemodule.message.BaseResp;
import com.android.dingtalk.share.ddsharemodule.message.SendAuth;

public class DDShareApiFactory {

    public static IDDShareApi createDDShareApi(Context context, String appId, boolean checkSignature) {
        return (intent, handler) -> {
            if (intent.hasExtra(IDDShareApi.REQ)) {
                handler.onReq(new BaseReq());
            } else if (intent.hasExtra(IDDShareApi.TYPE)) {
                int type = intent.getIntExtra(IDDShareApi.TYPE, 0);
                BaseResp resp;
                if (type == SendAuth.Resp.TYPE) {
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.code = intent.getStringExtra(IDDShareApi.CODE);
                    resp = auth;
                } else {
                    resp = new BaseResp(type);
                }
                resp.mErrCode = intent.getIntExtra(IDDShareApi.ERR_CODE, 0);
                resp.mErrStr = intent.getStringExtra(IDDShareApi.ERR_STR);
                handler.onResp(resp);
            }
        };
    }
}
