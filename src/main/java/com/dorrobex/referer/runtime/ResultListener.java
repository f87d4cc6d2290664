package com.dorrobex.referer.runtime;

import android.content.Intent;

/**
 * 接收宿主Activity的状态：1 onResume, 2 onPause, 4 销毁
 */
public interface ResultListener {

	void onResult(int resultCode, Intent data);
}
