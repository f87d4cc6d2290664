/*
 * Checks how a frame element is resolved: when the page's getFrames map already holds a FrameView
 * under the element's name, create returns that same view; otherwise it builds a new FrameView. A
 * new frame's layout params are -1 (MATCH_PARENT) in both directions.
 */
package com.dorrobex.referer.ui.widget.frame;

import static org.junit.Assert.*;

import android.view.View;

import com.dorrobex.referer.Pages;
import com.dorrobex.referer.Props;
import com.dorrobex.referer.RefererContract;
import com.dorrobex.referer.event.ViewHierarchy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FrameGestureTest {
	RefererContract page = Pages.start();
	ViewHierarchy views = page.getViewHierarchy();

	@Test
	public void frameIsThePagesNamedFrameElseNew() {
		FrameView side = new FrameView(page.getContext());
		page.getFrames().put("side", side);
		assertSame(side, views.create("frame", "f1", new Props().set("name", "side")));
		View other = (View) views.create("frame", "f2", new Props().set("name", "main"));
		assertTrue(other instanceof FrameView && other != side);
		assertEquals(-1, other.getLayoutParams().width);
		assertEquals(-1, other.getLayoutParams().height);
	}
}
