package com.dorrobex.referer;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityRefererTest {

	@Test
	public void startsOnAssetScript() {
		ActivityReferer referer = Pages.referer(Robolectric.buildActivity(Activity.class).setup().get());
		referer.start("index.js");
		assertEquals("object,object", String.valueOf(Pages.page(referer).getPageState().evaluate("$api.order.join()")));
	}
}
