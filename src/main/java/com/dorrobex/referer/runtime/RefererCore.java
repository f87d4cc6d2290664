/*
 * Contract for one page's engine. It looks up views, takes visibility changes and activity
 * results, and registers ResultListeners. It schedules and cancels Runnables and hands out the
 * page's registries, handlers, configs and host listeners. It also reports page state, network
 * availability and over-scroll settings, and offers reset and release together with isReleased and
 * isDestroyed checks.
 */
package com.dorrobex.referer.runtime;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.dorrobex.event.FocusHandler;
import com.dorrobex.referer.callback.event.EventListener;
import com.dorrobex.referer.core.ErrorCodes;
import com.dorrobex.referer.core.FrameConfig;
import com.dorrobex.referer.core.PageState;
import com.dorrobex.referer.core.ViewConfig;
import com.dorrobex.referer.event.EventBus;
import com.dorrobex.referer.event.EventRegistry;
import com.dorrobex.referer.event.ViewHierarchy;
import com.dorrobex.referer.loader.UrlResolver;
import com.dorrobex.referer.module.ModuleHelper;
import com.dorrobex.referer.style.FontRegistry;
import com.dorrobex.referer.ui.widget.frame.FrameViewSet;

/**
 * 一个页面的引擎：脚本、元素、事件和宿主
 */
public interface RefererCore {

	View findView(String id);

	PageState getPageState();

	void onVisibilityChanged(int visible);

	void dispatchActivityResult(int resultCode, Intent data);

	void addResultListener(ResultListener listener);

	void removeResultListener(ResultListener listener);

	void post(Runnable r);

	void postDelayed(Runnable r, long delayMillis);

	void removeCallbacks(Runnable r);

	ViewHierarchy getViewHierarchy();

	EventBus getEventBus();

	EventRegistry getEventRegistry();

	FocusHandler getFocusHandler();

	EventDispatcher getEventDispatcher();

	ModuleHelper getScrollState();

	ViewOptions getViewOptions();

	ViewConfig getViewConfig();

	FrameConfig getWindowConfig();

	UrlResolver getUrlResolver();

	/**
	 * Returns the style package's ModuleHelper, a different type from the ModuleHelper returned by
	 * getScrollState.
	 */
	com.dorrobex.referer.style.ModuleHelper getStyleHelper();

	FontRegistry getFontRegistry();

	FrameViewSet<View> getFrames();

	boolean isReleased();

	void cancelPendingTask();

	EventListener getEventListener();

	ErrorCodes.ErrorListener getErrorListener();

	Context getContext();

	ViewGroup getRootView();

	int getOverScrollMode();

	int getOverScrollColor();

	boolean hasNetwork();

	void reset();

	void release();

	boolean isDestroyed();
}
