/*
 * Stand-in for DingTalk's share SDK request from DingTalk to the app.
 */
package com.android.dingtalk.share.ddsharemodule.message;

public class BaseReq {
}
