/*
 * Runs page scripts under Rhino in one scope made at construction, so globals from one script
 * reach later evaluate and dispatchEvent calls. Script errors go to the page's error listener, not
 * the caller. After close, evaluate returns null and dispatchEvent does nothing.
 */
package com.dorrobex.referer.core;

import com.dorrobex.referer.RefererContract;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;

/**
 * 页面脚本的作用域：所有脚本在同一作用域中运行（Rhino 代替 V8）
 */
public class PageState implements ScriptFrame {

	private final RefererContract page;
	private final ViewConfig viewConfig = new ViewConfig();
	private Scriptable scope;

	public PageState(RefererContract page) {
		this.page = page;
		Context cx = enter();
		try {
			scope = cx.initStandardObjects();
		} finally {
			// Each Context.enter must be paired with exit on the same thread, hence the finally
			// blocks.
			Context.exit();
		}
	}

	private static Context enter() {
		Context cx = Context.enter();
		// Interpreted mode keeps Rhino from generating Java classes at run time.
		cx.setInterpretedMode(true);
		return cx;
	}

	private void report(RhinoException e) {
		ErrorCodes.ErrorListener listener = page.getErrorListener();
		if (listener != null) {
			// Errors are reported as non-fatal; with no listener they are dropped.
			listener.onError(ErrorCodes.Level.ERROR, e.details(), e.sourceName(), e.lineNumber(), false);
		}
	}

	public Object evaluate(String script) {
		return evaluate(script, "eval");
	}

	/** 运行脚本，返回最后一个表达式的值；出错时交给错误监听 */
	public Object evaluate(String script, String file) {
		if (scope == null) {
			return null;
		}
		Context cx = enter();
		try {
			// Line numbering starts at 1; only RhinoException is caught, so other exceptions reach
			// the caller.
			return cx.evaluateString(scope, script, file, 1, null);
		} catch (RhinoException e) {
			report(e);
			return null;
		} finally {
			Context.exit();
		}
	}

	@Override
	public void dispatchEvent(String name, Object data) {
		if (scope == null || page.getEventDispatcher().isStopped()) {
			return;
		}
		// A missing name yields a non-Function value, so nothing runs; a function gets the global
		// scope as this and data as its one argument.
		Object fn = scope.get(name, scope);
		if (fn instanceof Function) {
			Context cx = enter();
			try {
				((Function) fn).call(cx, scope, scope, new Object[] { data });
			} catch (RhinoException e) {
				report(e);
			} finally {
				Context.exit();
			}
		}
	}

	@Override
	public ViewConfig getViewConfig() {
		return viewConfig;
	}

	@Override
	public boolean isReleased() {
		return scope == null;
	}

	public void close() {
		scope = null;
	}
}
