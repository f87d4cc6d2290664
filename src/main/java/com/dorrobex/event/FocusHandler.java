/*
 * Tracks which named view holds logical focus and turns focus moves into "focus" and "blur" events
 * on each view's EventSink. Touches and Android focus gains both feed handleFocusChange, which
 * uses isFocusHeld and switchFocus to decide whether focus moves. updateFocus then sets the
 * focused drawable state, notifies FocusCallback views and dispatches the event with the view's
 * text. clearFocus resets focusedName and focusBlocked, moves focus to the root view and hides the
 * keyboard.
 */
package com.dorrobex.event;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dorrobex.referer.RefererContract;
import com.dorrobex.referer.callback.EventSink;
import com.dorrobex.referer.ui.base.input.InputView;
import com.dorrobex.event.FocusCallback.FocusState;
import com.dorrobex.referer.util.state.StateHelper;
import com.deepe.core.keyboard.KeyboardHelper;

public class FocusHandler extends TouchListenerBase implements View.OnFocusChangeListener {
	
	private final RefererContract host;
    private String focusedName;
	/**
	 * Tri-state: null means not yet worked out since the last reset. isFocusHeld fills it once,
	 * and later calls reuse that value.
	 */
	private Boolean focusBlocked;
	/**
	 * Last view passed to onTouch, so the focus logic reruns only when a different view is
	 * touched.
	 */
	private View touchedView;
	private KeyboardHelper keyboard;
	
	public FocusHandler(RefererContract host) {
		this.host = host;
		keyboard = KeyboardHelper.from(host.getContext());
	}
	
	private boolean isFocusTarget(View view) {
		return view instanceof FocusCallback;
	}

	private void notifyFocusState(View view, FocusState state) {
		if (isFocusTarget(view)) {
			((FocusCallback) view).onFocusState(state);
		}
	}
	
	private void setViewState(View view, boolean focused, int state) {
		StateHelper.applyState(host, view, focused, state);
	}
	
    private String getViewText(View view) {
    	if (view instanceof TextView) {
    		return ((TextView) view).getText().toString();
    	} else {
    		return "";
    	}
    }

    /**
     * 更新目标View的焦点状态
     * @param name 目标View的名称
     * @param focusing 当前view是否取得焦点
     */
    private void updateFocus(String name, boolean focusing) {
        EventSink targetListener = host.getViewHierarchy().getCallback(name);
        if (targetListener != null) {
        	View target = host.getViewHierarchy().findView(name, View.class);
        	setViewState(target, focusing, android.R.attr.state_focused);
            // FocusCallback views get GAINING or LOOSING before the event is dispatched and null
            // after it.
            notifyFocusState(target, focusing ? 
            		FocusState.GAINING : FocusState.LOOSING);
            Params data = new Params();
            data.set("value", getViewText(target));
            targetListener.dispatch(focusing ? "focus" : "blur", data);
            notifyFocusState(target, null);
        }
    }
    
	/**
	 * Acts only if the view has Android focus and a sink with a non-null id; it blurs that id and
	 * then drops all tracked focus.
	 */
	public void onViewUnfocused(View view) {
	    if (view.hasFocus()) {
	        EventSink listener = host.getViewHierarchy().getCallbackFor(view);
            if (listener != null) {
                String name = listener.getId();
		        if (name != null) {
		        	updateFocus(name, false);
		        	clearFocus();
		        }
	        }
	    }
	}
	
	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			handleFocusChange(view);
		}
	}

    private boolean isFocusHeld(String name) {
        View current = findFocusedView();
        // Computed only when the focused view is a FocusCallback and the caller is another view.
        // It is true only for an InputView reporting isFocusBlocking.
        if (focusBlocked == null && isFocusTarget(current) && !name.equals(focusedName)) {
        	focusBlocked = current instanceof InputView && ((InputView) current).isFocusBlocking();
        }
        return focusBlocked != null && focusBlocked;
    }

    private View findFocusedView() {
        if (focusedName != null) {
            return host.getViewHierarchy().findView(focusedName, View.class);
        }
        return null;
    }
	
	private void handleFocusChange(View view) {
        EventSink listener = host.getViewHierarchy().getCallbackFor(view);
        if (listener != null) {
			String name = listener.getId();
			boolean held = isFocusHeld(name);
            View current = findFocusedView();
            // When focus moves from a FocusCallback view to a view that is not one, the old view
            // is blurred and the new one focused, then tracking is cleared and the keyboard
            // hidden. While focus is held, only another FocusCallback view can take it.
            if (!held && 
            	isFocusTarget(current) &&
            	!isFocusTarget(view)) {
            	switchFocus(name);
                clearFocus();
            	return;
            } else if (held) {
            	if (!isFocusTarget(view)) {
                	return;
            	}
            }
            switchFocus(name);
            focusedName = name;
            focusBlocked = null;
        } else {
            focusedName = null;
            focusBlocked = null;
        }
	}

    private void switchFocus(String name) {
        // Example: if focusedName is "a" and name is "b", "a" gets blur and "b" gets focus; if
        // focusedName is null, only "b" gets focus; if it is "b" already, nothing is sent.
        if (focusedName != null && !focusedName.equals(name)) {
            updateFocus(focusedName, false);
        } else if (focusedName != null) {
        	return;
        }
        updateFocus(name, true);
    }

	private void clearFocus() {
		focusedName = null;
		focusBlocked = null;
		host.getRootView().requestFocus();
		keyboard.hide(host.getRootView());
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_MOVE) {
			return false;
		}
		if (action == MotionEvent.ACTION_DOWN) {
			// Each new touch sequence drops the cached blocking decision, so the focused view is
			// asked again.
			focusBlocked = null;
			setViewState(view, true, android.R.attr.state_pressed);
		}
		if (action == MotionEvent.ACTION_UP) {
			setViewState(view, false, android.R.attr.state_pressed);
		}
		if (touchedView != view) {
		    handleFocusChange(view);
		}
		touchedView = view;
		return false;
	}
	
}
