/* Stand-in for the maker's base library: the device's network state. */
package com.deepe;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.deepe.core.io.IoUtils;

public class NetworkState {

	public static boolean isConnected() {
		ConnectivityManager cm = IoUtils.getApp().getSystemService(ConnectivityManager.class);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
