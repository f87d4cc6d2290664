/*
 * Turns the touch stream on one view into touchstart, touchmove, touchend, touchcancel and
 * longpress events for the view's EventSink. Each event carries the view's attributes and the raw
 * screen position in dp. Every event is first fed to a GestureDetector, whose long-press callback
 * marks the gesture handled. onTouch returns that flag, and ACTION_DOWN clears it.
 */
package com.dorrobex.event;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import com.dorrobex.referer.attr.Attributes;
import com.dorrobex.referer.callback.EventSink;
import com.dorrobex.referer.RefererContract;
import com.dorrobex.referer.ui.ViewUtils;
import com.dorrobex.referer.util.ModuleHelper;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TouchHandler extends TouchListenerBase {

	/**
	 * A single Params instance is filled and sent for every event instead of a new one each time.
	 */
	private final Params eventData = new Params();
	private final Map<String, Object> dataMap = new HashMap<String, Object>();
	final List<Map<String, Object>> dataList = Collections.singletonList(dataMap);
	private final Rect hitRect = new Rect();
	private final EventSink listener;
	private final RefererContract host;
	private final Attributes viewInfo;
	private boolean handled;
	private final GestureDetector gestureDetector;
	final View touchView;
	final View owner;
	final int[] location;

	public TouchHandler(RefererContract host, View view) {
		this.touchView = view;
		this.host = host;
		listener = host.getViewHierarchy().getCallbackFor(view);
		owner = host.getRootView();
		location = new int[2];
		gestureDetector = new GestureDetector(host.getContext(), new GestureListener());
		viewInfo = ViewUtils.getAttributes(view);
	}

	/**
	 * 转换为dp并保留两位小数。
	 */
	static double roundToTwoDecimals(float f) {
		// Example: if pxToDp yields 3.14159, HALF_UP rounding at scale 2 gives 3.14.
		float dp = ModuleHelper.pxToDp(f);
		BigDecimal rounded = new BigDecimal(dp);
		rounded = rounded.setScale(2, BigDecimal.ROUND_HALF_UP);
		return rounded.doubleValue();
	}
	
	private class GestureListener extends GestureDetector.SimpleOnGestureListener {
		
		@Override
		public void onLongPress(MotionEvent event) {
			dispatchLongPress(event);
		}
		
	}
	
	private void dispatchLongPress(MotionEvent event) {
		// Set even when no longpress listener exists, so the rest of the gesture is still reported
		// as consumed.
		handled = true;
		if (listener.hasListener("longpress")) {
			touchView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
			dispatchEvent("longpress", event);
		}
	}
	
	private void dispatchTouchEnd(View view, MotionEvent event) {
		view.getHitRect(hitRect);
		// The event's coordinates are local to the view; adding getX/getY moves them into the
		// parent space of the hit rect. Example: a view at x 100 that is 50 wide, touched at local
		// x 60, gives 160, which is outside 100–150, so touchcancel is sent.
		int x = Math.round(view.getX() + event.getX());
		int y = Math.round(view.getY() + event.getY());
		String name = hitRect.contains(x, y) ? 
				"touchend" : "touchcancel";
		dispatchEvent(name, event);
	}

	private void dispatchEvent(String name, MotionEvent event) {
		// No data is built for events that nobody listens for.
		if (listener.hasListener(name)) {
			eventData.addAttributes(viewInfo);
			double x = roundToTwoDecimals(event.getRawX());
			double y = roundToTwoDecimals(event.getRawY());
			eventData.set("x", x);
			eventData.set("y", y);
			listener.dispatch(name, eventData);
		}
	}
	
	private void clearHandled() {
		handled = false;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		int action = event.getActionMasked();
		switch(action) {
		case MotionEvent.ACTION_DOWN:
			clearHandled();
			dispatchEvent("touchstart", event);
			break;
		case MotionEvent.ACTION_MOVE:
			dispatchEvent("touchmove", event);
			break;
		case MotionEvent.ACTION_UP:
			dispatchTouchEnd(view, event);
			break;
		case MotionEvent.ACTION_CANCEL:
			dispatchEvent("touchcancel", event);
			break;
		}
		return handled;
	}
}
