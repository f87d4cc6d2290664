/*
 * The host-side surface of the engine: widget lookup by name, lifecycle and visibility forwarding,
 * the current URL, and event and error listeners.
 */
package com.dorrobex.host;

import com.dorrobex.host.listener.HostErrorListener;
import com.dorrobex.host.listener.HostEventListener;

/**
 * 宿主调用引擎的入口
 */
public interface RefererListener {

	Object findWidget(String name);

	void onResume();

	void onPause();

	void onVisibilityChanged(int visible);

	String getCurrentUrl();

	void setEventListener(HostEventListener eventListener);

	void setErrorListener(HostErrorListener errorListener);
}
