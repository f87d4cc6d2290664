/*
 * Stand-in for DingTalk's share SDK sign-in (auth) messages.
 */
package com.android.dingtalk.share.ddsharemodule.message;

public class SendAuth {

    public static class Resp extends BaseResp {
        public static final int TYPE = 100;
        public String code;

        public Resp() {
            super(TYPE);
        }
    }
}
