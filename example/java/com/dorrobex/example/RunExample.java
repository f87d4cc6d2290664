/*
 * Drives ExampleActivity under Robolectric: setup runs create, start and resume, then the test
 * taps the agree checkbox, runs posted work and tears the activity down.
 */
package com.dorrobex.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Runs the example under Robolectric: the activity's life, and a tap on the checkbox. */
@RunWith(RobolectricTestRunner.class)
public class RunExample {

	@Test
	public void run() {
		ShadowLog.stream = System.out;
		ActivityController<ExampleActivity> controller = Robolectric.buildActivity(ExampleActivity.class).setup();
		View agree = controller.get().referer.findView("agree");
		long now = SystemClock.uptimeMillis();
		// Both events hit the same point, with the up 50 ms after the down, so the pair forms a
		// tap at (12, 8).
		agree.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 12, 8, 0));
		agree.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 12, 8, 0));
		// Clicks are posted to the main looper, so idling it lets the click run before teardown.
		shadowOf(Looper.getMainLooper()).idle();
		controller.pause().stop().destroy();
	}
}
