/*
 * Serves as the engine-side context for one page, holding the event, focus, style, font, URL and
 * frame components it creates in its constructor. The page state, dispatcher, view hierarchy,
 * script frame and view options arrive later through init, which must run before findView,
 * onVisibilityChanged, getViewConfig, isReleased or reset. Listeners, context, root view and
 * network state are read through the owning AndroidReferer, whose destroyed flag gates all
 * main-thread scheduling. Work is marshalled to the main looper through a lazily created Handler.
 * reset detaches top-level views and clears queued work before closing the page state, and release
 * does the same and marks this context as released.
 */
package com.dorrobex.referer.loader;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.dorrobex.referer.AndroidReferer;
import com.dorrobex.referer.RefererContract;
import com.dorrobex.referer.callback.event.EventListener;
import com.dorrobex.referer.core.ErrorCodes;
import com.dorrobex.referer.core.FrameConfig;
import com.dorrobex.referer.core.PageState;
import com.dorrobex.referer.core.ScriptFrame;
import com.dorrobex.referer.core.ViewConfig;
import com.dorrobex.referer.event.EventBus;
import com.dorrobex.referer.event.EventRegistry;
import com.dorrobex.referer.event.ViewHierarchy;
import com.dorrobex.referer.module.ModuleHelper;
import com.dorrobex.referer.runtime.EventDispatcher;
import com.dorrobex.referer.runtime.ResultListener;
import com.dorrobex.referer.runtime.ViewOptions;
import com.dorrobex.referer.style.FontRegistry;
import com.dorrobex.referer.ui.widget.frame.FrameViewSet;
import com.dorrobex.referer.ui.ViewUtils;
import com.dorrobex.event.FocusHandler;
import com.dorrobex.referer.dom.widget.group.BaseGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * engine context, bound to the hosting {@link AndroidReferer}
 *
 */
public class PageContext implements RefererContract {

	/**
	 * Called in insertion order by dispatchActivityResult; duplicates are kept, so a listener
	 * added twice is called twice.
	 */
	private final List<ResultListener> resultListeners; // listener for activity result
	private final List<Object> pendingTasks;
	private final List<Object> pendingCallbacks;
	private final List<Object> pendingOps;	
	private final List<Object> pendingUpdates;
	private final List<Object> pendingRequests;
	private final AndroidReferer referer;

	private final EventRegistry eventRegistry;
	private final FocusHandler focusHandler;
	private final EventBus eventBus;
	/**
	 * This and the following four fields stay null until init is called.
	 */
	private EventDispatcher eventDispatcher;
	private ViewHierarchy viewHierarchy;
	private PageState pageState;
	private ScriptFrame scriptFrame;
	private ModuleHelper scrollState;
	private FrameConfig config;
	private ViewOptions viewOptions;
	private final UrlResolver urlResolver;
	/**
	 * Fully qualified because it is a different type from the module ModuleHelper held in
	 * scrollState.
	 */
	private final com.dorrobex.referer.style.ModuleHelper styleHelper;
	private final FontRegistry fontRegistry;
	private final FrameViewSet<View> frames;
	
	/**
	 * Created on first use by getMainHandler and dropped by release; a later call creates a fresh
	 * one.
	 */
	private Handler handler;
	private boolean released;
	
	public PageContext(AndroidReferer referer, FrameConfig config) {
		this.referer = referer;
		this.config = config;
		eventRegistry = new EventRegistry();
		eventBus = new EventBus();
		focusHandler = new FocusHandler(this);
		resultListeners = new ArrayList<ResultListener>();
		pendingTasks = new ArrayList<Object>();
		pendingCallbacks = new ArrayList<Object>();
		pendingOps = new ArrayList<Object>();
		pendingUpdates = new ArrayList<Object>();
		pendingRequests = new ArrayList<Object>();
		scrollState = new ModuleHelper();
		// The resolver is fixed at construction from the URL of the config passed in.
		urlResolver = new UrlResolver(config.getUrl());
		styleHelper = new com.dorrobex.referer.style.ModuleHelper();
		fontRegistry = new FontRegistry();
		frames = new FrameViewSet<View>(this);
	 
	}

	private void stopDispatcher() {
		if (eventDispatcher != null) {
			eventDispatcher.stop();
		}
	}

	/**
	 * Only child 0 of the root view is examined. It is detached from its handler's event channel
	 * only when it is a BaseGroup and has an entry in the view hierarchy; otherwise nothing
	 * happens.
	 */
	private void removeTopView() {
		View windowView = getRootView().getChildAt(0);
		if (windowView == null) {
			return;
		}
		ViewHierarchy.Entry entry = viewHierarchy.findEntry(windowView);
		if (entry == null) {
			return;
		}
		if (windowView instanceof BaseGroup) {
			eventBus.channel(entry.getHandler()).detach(windowView);
		}
	}

	private void unregisterFromRegistry() {
		// Detaches the view of each top-level entry from the event channel of that entry's
		// handler; entries that are not top level are left attached.
		for (ViewHierarchy.Entry entry : viewHierarchy.getEntries()) {
			if (viewHierarchy.isTopLevel(entry.getName())) {
				eventBus.channel(entry.getHandler()).detach(entry.getView());
			}
		}
	}
 
	private Handler getMainHandler() {
		if (handler == null) {
			handler = new Handler(Looper.getMainLooper());
		}
		return handler;
	}

	@Override
	public View findView(String id) {
		// Null or empty ids return null without scanning the hierarchy.
		if (TextUtils.isEmpty(id)) {
			return null;
		}
		ViewHierarchy hierarchy = getViewHierarchy();
		// A linear scan over every View in the hierarchy; the first view whose id matches wins.
		for (Object item : hierarchy.findViews(View.class)) {
			View view = (View) item;
			if (ViewUtils.matchesId(view, id)) {
				return view;
			}
		}
		return null;
	}

	@Override
	public PageState getPageState() {
		return this.pageState;
	}

	@Override
	public void onVisibilityChanged(int visible) {
		// Both casings of each event name are dispatched. Only View.VISIBLE counts as shown, so
		// INVISIBLE and GONE both fire the hide events.
		switch (visible) {
		case View.VISIBLE:
			scriptFrame.dispatchEvent("onShow", null);
			scriptFrame.dispatchEvent("onshow", null);
			break;
		default:
			scriptFrame.dispatchEvent("onHide", null);
			scriptFrame.dispatchEvent("onhide", null);
			break;
		}
	}

	@Override
	public void dispatchActivityResult(int resultCode, Intent data) {
		// The size is re-read on every pass, so a listener added during dispatch is also called in
		// the same pass.
		for (int i = 0; i < resultListeners.size(); i++) {
			ResultListener resultListener = resultListeners.get(i);
			resultListener.onResult(resultCode, data);
		}
	}

	/**
	 * Must run before methods that use these five components; each call replaces all five
	 * references.
	 */
	public void init(PageState pageState, EventDispatcher eventDispatcher,
			ViewHierarchy viewHierarchy, ScriptFrame scriptFrame, ViewOptions viewOptions) {
		this.pageState = pageState;
		this.eventDispatcher = eventDispatcher;
		this.viewHierarchy = viewHierarchy;
		this.scriptFrame = scriptFrame;
		this.viewOptions = viewOptions;
	}

	@Override
	public void addResultListener(ResultListener listener) {
		resultListeners.add(listener);
	}

	@Override
	public void post(Runnable r) {
		// After the referer is destroyed, runnables are dropped without running.
		if (referer.isDestroyed()) {
			return ;
		}
		// On the main thread the runnable runs immediately and synchronously; from any other
		// thread it is queued on the main looper.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			r.run();
		} else {
			getMainHandler().post(r);
		}
	}

	@Override
	public void postDelayed(Runnable r, long delayMillis) {
		if (referer.isDestroyed()) {
			return ;
		}
		// Always queued, even on the main thread, so a delay of 0 still runs after the current
		// message.
		getMainHandler().postDelayed(r, delayMillis);
	}

	@Override
	public ViewHierarchy getViewHierarchy() {
		return viewHierarchy;
	}

	@Override
	public void removeResultListener(ResultListener listener) {
		resultListeners.remove(listener);
	}

	@Override
	public void removeCallbacks(Runnable r) {
		// Skipped after destroy, so runnables already queued then are not removed here.
		if (referer.isDestroyed()) {
			return ;
		}
		getMainHandler().removeCallbacks(r);
	}

	// ---------------------------------get host component----------------
	@Override
	public EventBus getEventBus() {
		return eventBus;
	}

	@Override
	public EventRegistry getEventRegistry() {
		return eventRegistry;
	}

	@Override
	public FocusHandler getFocusHandler() {
		return focusHandler;
	}

	@Override
	public EventDispatcher getEventDispatcher() {
		return eventDispatcher;
	}

	@Override
	public ModuleHelper getScrollState() {
		return scrollState;
	}

	@Override
	public UrlResolver getUrlResolver() {
		return urlResolver;
	}

	@Override
	public com.dorrobex.referer.style.ModuleHelper getStyleHelper() {
		return styleHelper;
	}

	@Override
	public FontRegistry getFontRegistry() {
		return fontRegistry;
	}

	@Override
	public FrameViewSet<View> getFrames() {
		return frames;
	}

	@Override
	public ViewOptions getViewOptions() {
		return viewOptions;
	}

	@Override
	public ViewConfig getViewConfig() {
		return scriptFrame.getViewConfig();
	}

	@Override
	public final boolean isReleased() {
		// Reports the script frame's state, not the `released` field set by release.
		return scriptFrame.isReleased();
	}

	@Override
	public final void cancelPendingTask() {
		// Routed through post so the cancel runs on the main thread; it is dropped if the referer
		// is already destroyed.
		post(new Runnable() {

			@Override
			public void run() {
				referer.cancelTask();
			}
			
		});
	}

	@Override
	public EventListener getEventListener() {
		return referer.getEventListener();
	}

	@Override
	public ErrorCodes.ErrorListener getErrorListener() {
		return referer.getErrorListener();
	}

	@Override
	public Context getContext() {
		return referer.getContext();
	}

	@Override
	public ViewGroup getRootView() {
		return referer.getRootView();
	}

	@Override
	public int getOverScrollMode() {
		if (getRootView() != null) {
			return getRootView().getOverScrollMode();
		}
		// Fallback used when the referer has no root view, as in the base AndroidReferer.
		return View.OVER_SCROLL_IF_CONTENT_SCROLLS;
	}

	@Override
	public int getOverScrollColor() {
		// A non-null color from the host's event handler takes priority over the defaults below.
		if (referer.getEventHandler() != null) {
			Integer color = referer.getEventHandler().getOverScrollColor();
			if (color != null) {
				return color;
			}
		}
		// Before Lollipop a fixed ARGB constant is used, because the colorEdgeEffect theme
		// attribute is only resolved from Lollipop on.
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? 0xfff5f5f5 : com.dorrobex.referer.util.ThemeUtils.resolveColor(
				getContext(), android.R.attr.colorEdgeEffect);
	}

	@Override
	public boolean hasNetwork() {
		return referer.hasNetwork();
	}

	@Override
	public FrameConfig getWindowConfig() {
		return config;
	}

	@Override
	public void reset() {
		// The dispatcher is stopped before any views are detached from their event channels.
		stopDispatcher();
		removeTopView();
		unregisterFromRegistry();
		// Passing null clears every queued runnable and message, including delayed ones. The
		// pageState close posted next therefore runs after the current message, with nothing
		// queued ahead of it.
		getMainHandler().removeCallbacksAndMessages(null);
		getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				pageState.close();
			}
		});
	}
	
	@Override
	public void release() {
		// Set before reset so that isDestroyed already returns true while teardown runs.
		released = true;
		reset();
		// The close posted by reset stays queued on the main looper even after the Handler
		// reference is dropped.
		this.handler = null;
	}

	@Override
	public boolean isDestroyed() {
		// True once this context is released or its owning referer is destroyed, whichever comes
		// first.
		return released || referer.isDestroyed();
	}
}
