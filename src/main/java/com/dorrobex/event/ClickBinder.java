/*
 * Binds click events of a View to an EventSink. bindClick sets a new ClickListener directly on the
 * view and records it in the ListenerGroup when one is given; unbinding clears the view's click
 * listener and drops it from the group. Each click dispatches the view's attributes, the view's
 * index when it has one, and the last touch-down position in dp.
 */
package com.dorrobex.event;

import android.view.MotionEvent;
import android.view.View;

import com.dorrobex.referer.attr.Attributes;
import com.dorrobex.referer.callback.EventSink;
import com.dorrobex.referer.ui.ViewUtils;

public class ClickBinder {
	
	private static class ClickListener implements View.OnClickListener, Resettable {
		/**
		 * Touched position on screen.
		 */
		private float[] touchPoint = new float[2];
		private final EventSink sink;
		private final String eventName;
		private final Attributes attributes;

		private ClickListener(String name, EventSink listener, Attributes a) {
			this.eventName = name;
			this.sink = listener;
			this.attributes = a;
		}

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			int action = event.getActionMasked();
			if (action == MotionEvent.ACTION_DOWN) {
				touchPoint[0] = event.getRawX();
				touchPoint[1] = event.getRawY();
			}
			// Returning false leaves the touch to the view's other handling, so the click that
			// follows still fires.
			return false;
		}
		
		@Override
		public void reset() {
		}
		
		@Override
		public void onClick(View view) {
			if (sink != null) {
				Params data = new Params();
				data.addAttributes(attributes);
				Integer index = ViewUtils.getIndex(view);
				if (index != null) {
					data.put("index", index);
				}
				// touchPoint starts at 0,0 and changes only when onTouch sees an ACTION_DOWN.
				double x = TouchHandler.roundToTwoDecimals(touchPoint[0]);
				double y = TouchHandler.roundToTwoDecimals(touchPoint[1]);
				data.set("x", x);
				data.set("y", y);
				sink.dispatch(eventName, data);
			}
		}

	}

	public static void bindClick(View view, String name, boolean bind,
			EventSink sink, ListenerGroup register) {
		
		if (bind) {
        	Attributes attrs = ViewUtils.getAttributes(view);
			ClickListener l = new ClickListener(name, sink, attrs);
			view.setOnClickListener(l);
			// The group keeps at most one ClickListener, so a rebind replaces the view's listener
			// but leaves the earlier instance in the group.
			if (register != null && !register.contains(ClickListener.class)) {
				register.add(l);
			}
		} else {
			view.setOnClickListener(null);
			if (register != null) {
				register.remove(ClickListener.class);
			}
		}
		
		
	}
	
}
