/*
 * Tests how views made through the page turn Android callbacks into named events for a bound
 * Pages.Sink: checked changes, clicks with their touch point and list index, the touch phases,
 * long press, and focus and blur. make also adds each view to the page root and lays it out at 100
 * by 100, so synthetic touches land inside it. touch sends one MotionEvent at a given x and a
 * fixed y. Tests whose events are posted idle the main looper before asserting.
 */
package com.dorrobex.event;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dorrobex.c.a.a.StaggeredGridLayoutManager;
import com.dorrobex.referer.Pages;
import com.dorrobex.referer.Props;
import com.dorrobex.referer.RefererContract;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {
	private final RefererContract page = Pages.start();

	@SuppressWarnings("unchecked")
	private <T> T make(String tag, String id, Object... props) {
		Props p = new Props();
		for (int i = 0; i < props.length; i += 2) p.set((String) props[i], props[i + 1]);
		// Without a parent and a layout the view has no bounds, and touch handling that tests
		// against its size would not behave as on screen.
		View v = (View) page.getViewHierarchy().create(tag, id, p);
		page.getRootView().addView(v);
		v.layout(0, 0, 100, 100);
		return (T) v;
	}



	private static void touch(View v, int action, float x) {
		long t = SystemClock.uptimeMillis();
		// Down time and event time are both "now", and the last argument is metaState 0. The fixed
		// y of 20.456 is what the click test expects to see rounded to 20.46.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 20.456f, 0));
	}

	@Test
	public void checkedChangeEmitsUntilUnbound() {
		CheckBox c = make("checkbox", "c", "id", "cb");
		Pages.Sink s = Pages.bind(page, "c", "change", "change");
		c.setChecked(true);
		c.setChecked(false);
		// For a plain checkbox, the change event reports the checked state as both "checked" and
		// "value".
		assertEquals(false, s.last("change").get("checked"));
		assertEquals(false, s.last("change").get("value"));
		assertEquals("cb", s.last("change").get("id"));
		Pages.unbind(page, "c", "change");
		c.setChecked(true);
		assertEquals(2, s.names.size());
	}

	@Test
	public void clickCarriesTouchDownPointAndIndex() {
		ViewGroup d = make("div", "d");
		View v = make("div", "v", "id", "box");
		// make placed v in the root, so it is detached before it moves into d, because a view can
		// have only one parent.
		page.getRootView().removeView(v);
		d.addView(v);
		Pages.Sink s = Pages.bind(page, "v", "click", "click");
		touch(v, ACTION_DOWN, 10.123f);
		touch(v, ACTION_UP, 50);
		shadowOf(Looper.getMainLooper()).idle();
		// The click reports the down point (10.123, rounded to 10.12), not the up point at x 50.
		assertEquals(10.12, s.last("click").get("x"));
		assertEquals(20.46, s.last("click").get("y"));
		assertEquals("box", s.last("click").get("id"));
		// index stays null until v's layout params are StaggeredGridLayoutManager's. With those
		// params, even a programmatic click reports index 0.
		assertNull(s.last("click").get("index"));
		v.setLayoutParams(new StaggeredGridLayoutManager.LayoutParams(100, 100));
		v.performClick();
		assertEquals(0, s.last("click").get("index"));
		Pages.unbind(page, "v", "click");
		v.performClick();
		// Two clicks were recorded before unbinding: the touch and the first performClick.
		assertEquals(2, Collections.frequency(s.names, "click"));
	}

	@Test
	public void tapClicksElementInRoot() {
		CheckBox c = make("checkbox", "c");
		Pages.Sink s = Pages.bind(page, "c", "click", "click");
		touch(c, ACTION_DOWN, 5);
		touch(c, ACTION_UP, 5);
		shadowOf(Looper.getMainLooper()).idle();
		// A tap on a checkbox both toggles it and emits exactly one click.
		assertTrue(c.isChecked());
		assertEquals(1, Collections.frequency(s.names, "click"));
	}

	@Test
	public void touchEmitsOnlyListenedNames() {
		View d = make("div", "d");
		Pages.Sink s = Pages.bind(page, "d", "touchstart", "touchstart", "touchend", "touchcancel", "longpress");
		// Down, a 1-pixel move and up give touchstart then touchend. touchmove is not among the
		// listened names, so it is dropped.
		touch(d, ACTION_DOWN, 5);
		touch(d, ACTION_MOVE, 6);
		touch(d, ACTION_UP, 6);
		touch(d, ACTION_DOWN, 5);
		// This up at x 500 lies far outside the 100-pixel view, and it comes out as touchcancel
		// rather than touchend.
		touch(d, ACTION_UP, 500);
		// The last down is never released. Idling one second lets the long press fire.
		touch(d, ACTION_DOWN, 5);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		s.names.remove("focus"); // the page's FocusHandler's, on the first touch
		assertEquals(Arrays.asList("touchstart", "touchend", "touchstart", "touchcancel", "touchstart", "longpress"),
				s.names);
	}

	@Test
	public void touchingNonInputBlursAndHidesKeyboard() {
		EditText a = make("textarea", "a");
		View d = make("div", "d");
		a.setText("hi");
		Pages.Sink s = Pages.bind(page, "a", "focus", "focus", "blur");
		// d is bound for click with no names to record. The returned sink is not kept.
		Pages.bind(page, "d", "click");
		a.requestFocus();
		assertEquals("hi", s.last("focus").get("value"));
		InputMethodManager imm = a.getContext().getSystemService(InputMethodManager.class);
		imm.showSoftInput(a, 0);
		// Touching d, which is not an input, must blur the textarea and hide the soft keyboard
		// shown above.
		touch(d, ACTION_DOWN, 5);
		assertEquals(Arrays.asList("focus", "blur"), s.names);
		assertFalse(a.isFocused());
		assertFalse(shadowOf(imm).isSoftInputVisible());
	}
}
