/*
 * Checks that a safe-area element takes the status bar height only at the top of the window.
 * Safe-areas placed directly in the page root get the inset: an empty one is exactly inset tall,
 * and one holding a 20px div gets it as top padding. A safe-area below a 50px div in a column gets
 * height 0. create makes each element and adds it to the given parent.
 */
package com.dorrobex.view.inset;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.dorrobex.referer.Pages;
import com.dorrobex.referer.Props;
import com.dorrobex.referer.RefererContract;
import com.dorrobex.referer.event.ViewHierarchy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SafeAreaViewTest {
	RefererContract page = Pages.start();
	ViewHierarchy views = page.getViewHierarchy();

	ViewGroup create(String tag, String id, ViewGroup parent, Props props) {
		ViewGroup view = (ViewGroup) views.create(tag, id, props);
		parent.addView(view);
		return view;
	}

	@Test
	public void takesStatusBarAtWindowTopOnceOnly() {
		((Activity) page.getContext()).getActionBar().hide();
		// In this test setup the height comes from Android's status_bar_height dimen; the test
		// needs it to be positive.
		int inset = com.deepe.common.device.StatusBarUtil.getHeight(page.getContext());
		assertTrue(inset > 0);
		ViewGroup empty = create("safe-area", "a", page.getRootView(), new Props());
		ViewGroup full = create("safe-area", "b", page.getRootView(), new Props());
		create("div", "b1", full, new Props().set("height", 20));
		ViewGroup column = create("div", "c", page.getRootView(), new Props());
		create("div", "c1", column, new Props().set("height", 50));
		ViewGroup lower = create("safe-area", "c2", column, new Props());
		// Idling the main looper runs layout, so the heights and paddings are final.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(inset, empty.getHeight());
		assertEquals(inset, full.getPaddingTop());
		assertEquals(20 + inset, full.getHeight());
		assertEquals(0, lower.getHeight());
		// After a 20px child is added, the formerly empty safe-area stays inset tall, with a top
		// padding of 0.
		create("div", "a1", empty, new Props().set("height", 20));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(inset, empty.getHeight());
		assertEquals(0, empty.getPaddingTop());
	}
}
