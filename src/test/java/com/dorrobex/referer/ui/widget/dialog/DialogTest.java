/*
 * Tests the dialog element. Each test creates a dialog through the view hierarchy of a page
 * started on index.js, sometimes after a style element whose text holds a dialog::backdrop rule.
 * One Sink is bound to both the close and cancel events, and the dialog's methods are called with
 * invoke. After each call the main looper is idled, then the latest shown Dialog is read. The
 * window's dimAmount stands for the backdrop colour's alpha.
 */
package com.dorrobex.referer.ui.widget.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.MotionEvent;

import com.dorrobex.referer.Pages;
import com.dorrobex.referer.Props;
import com.dorrobex.referer.RefererContract;
import com.dorrobex.referer.event.ViewHierarchy;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogTest {
	RefererContract page = Pages.start();
	ViewHierarchy views = page.getViewHierarchy();

	Pages.Sink dialog(String id, String backdrop, Boolean cancelable) {
		if (backdrop != null) {
			// The style element's id is the dialog id plus "s", so each dialog gets its own style
			// entry and the backdrop rule is in place before the dialog is created.
			views.create("style", id + "s", new Props().set("textContent", "dialog::backdrop { " + backdrop + " }"));
		}
		// A null cancelable is passed on as is; tapCancelsModalOnlyWhenCancelable shows that null
		// behaves like true and only false stops tap-to-cancel.
		views.create("dialog", id, new Props().set("cancelable", cancelable));
		Pages.Sink sink = new Pages.Sink(id, "close", "cancel");
		views.bindEvent(id, "close", sink, true);
		views.bindEvent(id, "cancel", sink, true);
		return sink;
	}

	Dialog call(String id, String method) {
		// Every method gets "ok" as js_parameters; for close, this value becomes the returnValue
		// read in the first test.
		views.invoke(id, method, new Props().set("js_parameters", "ok"), null);
		// Idling runs the work posted to the main looper, so the dialog is shown or dismissed
		// before ShadowDialog.getLatestDialog is read.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowDialog.getLatestDialog();
	}

	float dim(Dialog window) {
		return window.getWindow().getAttributes().dimAmount;
	}

	void touch(Dialog window, int action) {
		// A single-pointer event at (100, 200) with down and event time 0; idling afterwards lets
		// any dismiss or cancel it triggers take effect.
		window.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, 200, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void showModalThenCloseGivesReturnValue() {
		Pages.Sink sink = dialog("d", "background-color: #80ff0000", null);
		DialogView view = views.findView("d", DialogView.class);
		GradientDrawable background = (GradientDrawable) view.getBackground();
		// -1 is 0xffffffff (opaque white) and the height -2 is WRAP_CONTENT; the backdrop style
		// does not change the dialog's own background.
		assertEquals(-1, background.getColor().getDefaultColor());
		assertEquals(1, shadowOf(background).getStrokeWidth());
		assertEquals(0xffcccccc, shadowOf(background).getStrokeColor());
		assertEquals(-2, view.getLayoutParams().height);
		Dialog window = call("d", "showModal");
		assertTrue(window.isShowing());
		// The alpha of #80ff0000 is 0x80, so dimAmount is 128/255 ≈ 0.502; the red channel has no
		// effect on it.
		assertEquals(0x80 / 255f, dim(window), 1e-6);
		call("d", "close");
		assertFalse(window.isShowing());
		assertEquals(Arrays.asList("close"), sink.names);
		DialogModule module = (DialogModule) views.findEntry(view).getHandler();
		assertEquals("ok", views.getProperty("d", "returnValue"));
		assertNull(views.getProperty("d", "open"));
		// The handler reports exactly these four names, in this order.
		assertArrayEquals(new String[] { "close", "show", "showModal", "returnValue" }, (Object[]) module.getPropertyNames());
	}

	@Test
	public void tapCancelsModalOnlyWhenCancelable() {
		Pages.Sink sink = dialog("a", null, null);
		Dialog window = call("a", "showModal");
		// ACTION_DOWN alone leaves the modal open; only the ACTION_UP cancels it, and it sends
		// "cancel", not "close".
		touch(window, MotionEvent.ACTION_DOWN);
		assertTrue(window.isShowing());
		touch(window, MotionEvent.ACTION_UP);
		assertFalse(window.isShowing());
		assertEquals(Arrays.asList("cancel"), sink.names);
		// With cancelable false the same tap leaves the window showing and sends no event.
		sink = dialog("b", null, false);
		window = call("b", "showModal");
		touch(window, MotionEvent.ACTION_UP);
		assertTrue(window.isShowing() && sink.names.isEmpty());
	}

	@Test
	public void showPassesTouchesToActivity() {
		dialog("s", null, null);
		int[] touched = new int[1];
		page.getRootView().setOnTouchListener((v, e) -> ++touched[0] > 0);
		Dialog window = call("s", "show");
		// Unlike showModal, show gives a dimAmount of 0, and touches on the window reach the page
		// root's listener.
		assertEquals(0f, dim(window), 0);
		touch(window, MotionEvent.ACTION_DOWN);
		assertEquals(1, touched[0]);
	}

	@Test
	public void backdropFallsBackToBackgroundThenDefault() {
		dialog("e", "background: #40000000", null);
		// With no background-color, the alpha comes from the background shorthand: 0x40/255 ≈
		// 0.251. An unreadable colour gives the default 0x99/255 = 0.6.
		assertEquals(0x40 / 255f, dim(call("e", "showModal")), 1e-6);
		dialog("f", "background-color: nonsense", null);
		assertEquals(0x99 / 255f, dim(call("f", "showModal")), 1e-6);
	}
}
