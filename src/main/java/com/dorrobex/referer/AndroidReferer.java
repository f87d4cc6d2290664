/*
 * Holds one engine instance for a host and starts it from a start address. `start` builds a
 * StartModule: addresses beginning with "http" are built on a background thread, and all others
 * are built on the calling thread. `startEngine` then creates the engine through a ModuleLoader
 * and runs it. Listeners and the event handler stored here are read by the engine through getters,
 * so setting them before `start` lets a missing start script reach the error listener. `destroy`
 * tears the engine down and sets a flag that stops late async results and engine posts.
 */
package com.dorrobex.referer;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.dorrobex.host.WebEventHandler;
import com.dorrobex.referer.callback.event.EventListener;
import com.dorrobex.referer.core.ErrorCodes;
import com.dorrobex.referer.core.ModuleLoader;
import com.dorrobex.referer.core.PendingTask;
import com.dorrobex.referer.core.StartModule;
import com.dorrobex.referer.loader.RemoteFetcher;
import com.dorrobex.referer.loader.ScriptBundle;
import com.dorrobex.referer.module.ModuleHelper;
import com.deepe.NetworkState;
import com.deepe.debug.DebugLog;
import com.deepe.debug.Trace;

/**
 * android 上engine对外公开接口
 * 
 */
public class AndroidReferer {

	/**
	 * Null until startEngine creates it; set back to null by releaseEngine and destroy. Subclasses
	 * read it directly and must null-check.
	 */
	protected RefererContract engine;
	private StartModule startModule;
	
	private Context context;
	private ErrorCodes.ErrorListener errorListener;
	private EventListener eventListener;
	private WebEventHandler webEventHandler;
	private PendingTask pendingTask;
	/**
	 * Only ever set to true, by destroy. It is read by the async start callback and, through
	 * isDestroyed, by the engine's posting methods.
	 */
	private boolean destroyed;

	/**
	 * init env
	 */
	public static void initEnvironment() {
		ModuleHelper.setup();
	}

	public AndroidReferer(Context context) {
		this.context = context;
	}

	/**
	 * set the error listener
	 */
	public final void setErrorListener(ErrorCodes.ErrorListener listener) {
		this.errorListener = listener;
	}

	/**
	 * set the listener
	 */
	public final void setEventListener(EventListener listener) {
		eventListener = listener;
	}

	/**
	 * set the eventHandler
	 */
	public void setEventHandler(WebEventHandler eventHandler) {
		this.webEventHandler = eventHandler;
	}

	/**
	 * 找到指定id的view
	 * 
	 * @return 如果没有找到返回null
	 */
	public View findView(String id) {
		return this.engine == null ? null : this.engine.findView(id);
	}

	/**
	 * 开启引擎
	 * 
	 * @param startUri 起始地址
	 */
	public final void start(final String startUri) {
		if (startUri == null) {
			throw new NullPointerException("start uri can not be null");
		}
		if (startUri.startsWith("http")) {
			RemoteFetcher.fetchAsync(new RemoteFetcher.Callback<StartModule>() {
				@Override
				public StartModule load() {
					return buildStartModule(startUri);
				}
				@Override
				public void onResult(StartModule module) {
					// The background result can arrive after destroy; in that case the engine is
					// not started.
					if (!destroyed) {
						startEngine(module);
					}
				}
			});
		} else {
			startEngine(buildStartModule(startUri));
		}
	}

	/**
	 * Unlike destroy, this calls reset rather than release and leaves `destroyed` false, so a new
	 * engine can be started right after.
	 */
	private void releaseEngine() {
		if (engine != null) {
			// Result code 4 goes to the engine's result listeners before teardown, the same as in
			// destroy.
			engine.dispatchActivityResult(4, null);
			engine.reset();
		}
		startModule = null;
		engine = null;
	}
	
	/**
	 * 引擎销毁，释放占用内存。相当于浏览器的close动作
	 * <p> Activity的onDestroy方法中调用
	 * 
	 */
	public void destroy() {
		if (engine != null) {
			engine.dispatchActivityResult(4, null);
			engine.release(); 
		}
		startModule = null;
		engine = null;
		// Set last, after the engine reference is dropped; from then on the engine's post,
		// postDelayed and removeCallbacks do nothing.
		destroyed = true;
		DebugLog.debug("AndroidReferer destroy ... "+(engine != null));
	}
	
	/**
	 * call js code directly
	 */
	public void evaluateJs(String scriptText) {
		if (engine == null)
			return ;
		// Silently does nothing when no engine has been started or after destroy.
		engine.getPageState().evaluate(scriptText);
	}


	private final void startEngine(StartModule startModule) {
		if (startModule == null)
			throw new NullPointerException("start js can not be null");
		// When the start script is missing, the error listener gets ERROR, a message, the path, 0
		// and false, and no engine is created. Without a listener the call just returns.
		if (startModule.isMissing()) {
			if (errorListener != null) {
				String startPath = startModule.getPath();
				errorListener.onError(
						ErrorCodes.Level.ERROR,
						"start js \""+startPath+"\" do not found", startPath, 0, false);
			}
			return ;
		}
		Trace.get().begin();
		// 引擎状态是释放态的，执行一下完整逻辑，释放引擎
		if (engine != null && engine.isReleased()) {
			releaseEngine();
		}
		this.startModule = startModule;
		// The engine field is assigned before run(), so code reached during run() already sees
		// this.engine.
		ModuleLoader scriptLoader = new ModuleLoader(this);
		engine = scriptLoader.createEngine(startModule);
		scriptLoader.run();
		Trace.get().end();
	}

	/**
	 * 获取上下文{@link Context}
	 */
	public final Context getContext() {
		return context;
	}

	/**
	 * 获取根ViewGroup，继承自{@link ViewGroup}的子类才会返回
	 * 
	 * @return ViewGroup
	 */
	public ViewGroup getRootView() {
		// The base class has no view tree; ActivityReferer overrides this with its root view, and
		// PageContext falls back when this is null.
		return null;
	}

	public final EventListener getEventListener() {
		return eventListener;
	}

	/**
	 * 取消待处理的任务
	 */
	public final void cancelTask() {
		// No-op when there is no pending task.
		if (pendingTask!=null)
			pendingTask.cancel();
	}

	public final ErrorCodes.ErrorListener getErrorListener() {
		return errorListener;
	}

	public final WebEventHandler getEventHandler() {
		return webEventHandler;
	}


	/**
	 * 获取引擎是否被关闭
	 * 
	 * @return 是否被关闭
	 */
	public final boolean isDestroyed() {
		return destroyed;
	}

	/**
	 * 获取设备当前的网络状态 
	 * @return 网络是否连接
	 */
	public final boolean hasNetwork() {
		return NetworkState.isConnected();
	}
  
    // ----------------------------------Build Start Module ----/
	
	final static StartModule buildStartModule(final String startPath) { 
		// ScriptBundle rewrites a leading "contents:" to "file:". buildScriptMap throws if the
		// bundled core script cannot be loaded; on the "http" path that happens on the background
		// thread.
		ScriptBundle scriptBundle = new ScriptBundle(startPath);
		StartModule start = new StartModule(scriptBundle.getSource());
		start.setScripts(scriptBundle.buildScriptMap());
		start.setModulesUri(Uri.parse("widget/modules"));
		return start;
	}

	/**
	 * @return StartModule
	 */
	public final StartModule getStartModule() {
		return startModule;
	}

}
