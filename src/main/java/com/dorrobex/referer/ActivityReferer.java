package com.dorrobex.referer;

import android.view.ViewGroup;

import com.dorrobex.host.RefererListener;
import com.dorrobex.host.WebEventHandler;
import com.dorrobex.host.listener.HostErrorListener;
import com.dorrobex.host.listener.HostEventListener;
import com.dorrobex.referer.callback.event.EventListener;
import com.dorrobex.referer.core.ErrorCodes;
import com.dorrobex.referer.core.StartModule;
import com.deepe.debug.DebugLog;

/**
 * <p> <b>Engine/JavaScript environment for activity</b>
 * 
 * <p> ActivityReferer 提供在activity环境中使用引擎的入口,界面挂载在传入的根{@link ViewGroup}上
 *  
 *  <p> 调用规则:
 *  
 *  <p> 1.设置 ErrorListener, EventListener, {@link WebEventHandler} 监听器
 *  <p> 2.在Activity的onResume方法中调用{@link #onResume}
 *  <p> 3.在Activity的onPause方法中调用{@link #onPause},会执行引擎暂停
 *  <p> 4.在Activity的onDestroy方法中调用{@link #destroy},会执行引擎的销毁工作
 */
public class ActivityReferer extends AndroidReferer implements RefererListener {

	private ViewGroup rootView;
	
	/**
	 * 创建{@link ActivityReferer}
	 * 
	 * @param rootView 界面根ViewGroup
	 */
	public static final ActivityReferer create(ViewGroup rootView) {
		// Rejected here because the constructor reads getContext() from rootView before any field
		// is set.
		if (rootView == null) {
			throw new NullPointerException("root view can not be null");
		}
		return new ActivityReferer(rootView);
	}
	
	public ActivityReferer(ViewGroup rootView) {
		super(rootView.getContext());
		this.rootView = rootView;
		rootView.setFocusableInTouchMode(true); // 页面放弃焦点时由根视图接过
	}

	@Override
	public Object findWidget(String name) {
		return findView(name);
	}

	@Override
	public final void onResume() {
		DebugLog.debug("ActivityReferer onResume ... ");
		if (super.engine != null) {
			// Code 1 reaches every result listener on the engine. Before start has built an
			// engine, and after destroy, nothing is sent.
			super.engine.dispatchActivityResult(1, null); // 回调onResume
		}
	}
	
	@Override
	public void onVisibilityChanged(int visible) {
		DebugLog.debug("ActivityReferer onVisibilityChanged ... ");
		if (super.engine != null) {
			super.engine.onVisibilityChanged(visible);
		}
	}
	
	@Override
	public void setEventListener(HostEventListener eventListener) {
		// The cast fails with ClassCastException unless the listener also implements
		// EventListener.
		super.setEventListener((EventListener)eventListener);
	}
	
	@Override
	public void setErrorListener(HostErrorListener errorListener) {
		// The cast fails with ClassCastException unless the listener also implements
		// ErrorCodes.ErrorListener.
		setErrorListener((ErrorCodes.ErrorListener)errorListener);
	}
	
	@Override
	public final void setEventHandler(WebEventHandler eventHandler) {
		super.setEventHandler(eventHandler);
	}

	/**
	 * <p> Called when the Activity.onPause. Explicitly notifies the page that
	 * the hosting Activity has paused <br>
	 * also dispatch ActivityResult RESULT_PAUSE
	 */
	@Override
	public final void onPause() {
		DebugLog.debug("ActivityReferer onPause ... ");
		if (super.engine != null) {
			super.engine.dispatchActivityResult(2, null); // 回调onPause
		}
	}

	@Override
	public String getCurrentUrl() {
		StartModule module = getStartModule();
		// Null before the engine starts, which for http URIs happens asynchronously, and again
		// after destroy.
		return module == null ? null : module.getPath();
	}

	@Override
	public final void destroy() {
		// The engine is released before the child views are removed.
		super.destroy();
		if (rootView != null) {
			rootView.removeAllViews();
		}
	}

	@Override
	public final ViewGroup getRootView() {
		return this.rootView;
	}
}
