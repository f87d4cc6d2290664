/*
 * Receives the DingTalk callback that launches this activity, turns the response into a broadcast
 * for the app's own package, and closes itself. onCreate builds the share API and passes the
 * launch intent to handleIntent with this activity as handler, which leads to onResp; the activity
 * finishes after sending one broadcast.
 */
package com.dorrobex.dingding.ddshare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDAPIEventHandler;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.android.dingtalk.share.ddsharemodule.message.BaseReq;
import com.android.dingtalk.share.ddsharemodule.message.BaseResp;
import com.android.dingtalk.share.ddsharemodule.message.SendAuth;

/**
 * 接收钉钉分享信息入口activity
 */
public class DDShareActivity extends Activity implements IDDAPIEventHandler {
    private IDDShareApi mIDDShareApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("rnt","onCreate==========>");
        // Any failure creating the API or handling the intent is only logged, which leaves the
        // activity open and sends no broadcast.
        try {
            mIDDShareApi = DDShareApiFactory.createDDShareApi(this, "YOUR_DINGTALK_APP_ID", false);
            mIDDShareApi.handleIntent(getIntent(), this);
        }catch (Exception e){
            e.printStackTrace();
            Log.d("rnt","e===========>"+e.toString());
        }
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        int errCode = resp.mErrCode;
        Log.d("rnt","errCode=============>"+errCode);
        // Every response sends errCode, type and msg; the auth code is added only for a successful
        // authorization reply.
        Intent intent = new Intent();
        intent.putExtra("errCode",resp.mErrCode);
        intent.putExtra("type", resp.getType());
        intent.putExtra("msg", resp.mErrStr);
        // 100: 授权登录返回
        if(resp.getType() == 100 && resp instanceof SendAuth.Resp){
            SendAuth.Resp authResp = (SendAuth.Resp) resp;
            switch (errCode){
                case 0:
                    intent.putExtra("code",authResp.code);
                    Log.i("jordan","auth ok");
                    break;
                case -2:
                    Log.i("jordan","auth cancel");
                    break;
                default:
                    Log.i("jordan","auth error");
                    break;
            }
        }
        // The action is the package name plus ".ddshare", and setPackage keeps delivery inside
        // this app, so receivers must register for exactly that action.
        intent.setAction(getPackageName()+".ddshare");
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
        finish();
    }
}
