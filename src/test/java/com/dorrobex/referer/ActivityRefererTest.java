/*
 * Tests ActivityReferer, which starts a page script from assets or a URL, reports script errors to
 * a listener, and passes lifecycle and visibility calls to the page. The listener formats each
 * error as level|message|file|line, so the tests compare whole strings. Pages.page returns the
 * page a referer has started, or null when none has started, and eval runs script in that page's
 * state. destroy removes the root's children and, once the looper runs, leaves both referer and
 * page destroyed and released.
 */
package com.dorrobex.referer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.dorrobex.referer.core.ErrorCodes;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityRefererTest {

	private final List<String> errors = new ArrayList<String>();
	private ActivityReferer referer;

	@Before
	public void setUp() {
		referer = Pages.referer(Robolectric.buildActivity(Activity.class).setup().get());
		// The fatal flag is not part of the recorded string.
		referer.setErrorListener((ErrorCodes.ErrorListener) (level, message, file, line, fatal) ->
				errors.add(level + "|" + message + "|" + file + "|" + line));
	}

	private Object eval(String script) {
		return Pages.page(referer).getPageState().evaluate(script);
	}

	private int num(String script) {
		return ((Number) eval(script)).intValue();
	}

	@Test
	public void startsScriptsInOrderAndReportsFailures() {
		referer.start("index.js");
		// The start script's $api.order holds two entries, both objects.
		assertEquals("object,object", String.valueOf(eval("$api.order.join()")));
		// evaluateJs shares the page's global scope. shown is 0 before any visibility change, so
		// more = 0 + 5 = 5.
		referer.evaluateJs("var more = shown + 5");
		assertEquals(5, num("more"));
		referer.evaluateJs("missing()");
		assertEquals("ERROR|ReferenceError: \"missing\" is not defined.|eval|1", errors.get(0));
		referer.start("broken.js");
		assertTrue(errors.get(1), errors.get(1).matches("ERROR\\|syntax error\\|android_asset/broken.js\\|2"));
	}

	@Test
	public void missingStartScriptStartsNothing() {
		referer.start("none.js");
		assertEquals("ERROR|start js \"none.js\" do not found|none.js|0", errors.get(0));
		assertNull(Pages.page(referer));
	}

	@Test
	public void startsFromUrl() throws Exception {
		// Port 0 asks for any free port, which is read back below.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/index.js", exchange -> {
			byte[] body = "var remote = $api.order.length;".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			// This referer is destroyed right after starting its fetch, and no page may ever
			// appear for it.
			ActivityReferer gone = Pages.referer(Robolectric.buildActivity(Activity.class).setup().get());
			gone.start("http://127.0.0.1:" + server.getAddress().getPort() + "/index.js");
			gone.destroy();
			referer.start("http://127.0.0.1:" + server.getAddress().getPort() + "/index.js");
			// Polls up to 500 times, 10 ms apart, idling the main looper each time until the
			// fetched script has produced a page.
			for (int i = 0; i < 500 && Pages.page(referer) == null; i++) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertEquals(1, num("remote"));
			assertNull(Pages.page(gone)); // its fetch ended first: the tasks run in turn
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void lifecycleReachesPage() {
		referer.start("index.js");
		RefererContract page = Pages.page(referer);
		List<Integer> results = new ArrayList<Integer>();
		// Collects only the result codes. The data is ignored.
		page.addResultListener((code, data) -> results.add(code));
		View box = (View) page.getViewHierarchy().create("div", "d1", new Props().set("id", "box"));
		assertSame(box, referer.findView("box"));
		assertSame(box, referer.findWidget("box"));
		assertNull(referer.findView("nope"));
		// Both an unknown id and an empty id find nothing.
		assertNull(referer.findView(""));
		referer.onResume();
		referer.onPause();
		// Visibility changes set the script's shown to 1 and back to 0.
		referer.onVisibilityChanged(View.VISIBLE);
		assertEquals(1, num("shown"));
		referer.onVisibilityChanged(View.GONE);
		assertEquals(0, num("shown"));
		// box is added to the root so the test can check that destroy empties it.
		referer.getRootView().addView(box);
		referer.destroy();
		// The four calls resume, pause, the visibility changes and destroy leave three codes, 1, 2
		// and 4.
		assertEquals(List.of(1, 2, 4), results);
		assertEquals(0, referer.getRootView().getChildCount());
		// The destroyed and released states are checked only after the main looper has run.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(referer.isDestroyed() && page.isDestroyed() && page.isReleased());
	}
}
