/*
 * Hosts a page in a bare FrameLayout. onCreate prepares the environment, starts the engine on
 * example.js, builds a body holding a heading and a checkbox through the view hierarchy, binds a
 * printing click sink and calls the page function greet. The lifecycle callbacks forward to the
 * same referer, so onCreate must have run first.
 */
package com.dorrobex.example;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorrobex.event.Params;
import com.dorrobex.referer.ActivityReferer;
import com.dorrobex.referer.AndroidReferer;
import com.dorrobex.referer.Props;
import com.dorrobex.referer.callback.EventSink;
import com.dorrobex.referer.core.ErrorCodes;
import com.dorrobex.referer.event.ViewHierarchy;

/**
 * The host app's part: starts the engine on example.js from its assets, creates
 * elements by tag name as the page's scripts would, binds a click and prints
 * what comes back.
 */
public class ExampleActivity extends Activity {

	/** Gives the host the page's elements. */
	static class Referer extends ActivityReferer {
		Referer(ViewGroup root) {
			super(root);
		}

		ViewHierarchy elements() {
			// Reads the engine field inherited from ActivityReferer; onCreate calls this only
			// after start.
			return engine.getViewHierarchy();
		}
	}

	Referer referer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout root = new FrameLayout(this);
		setContentView(root);
		AndroidReferer.initEnvironment();
		referer = new Referer(root);
		// The cast gives the lambda a functional interface type, and the listener is set before
		// start so it is already in place when start runs.
		referer.setErrorListener((ErrorCodes.ErrorListener) (level, message, file, line, fatal) ->
				System.out.println(level + ": " + message + " (" + file + ":" + line + ")"));
		referer.start("example.js");

		ViewHierarchy elements = referer.elements();
		// create returns a plain Object, so each result is cast to the view type it is added as.
		ViewGroup body = (ViewGroup) elements.create("body", "body", new Props());
		root.addView(body);
		body.addView((View) elements.create("h1", "title", new Props().set("textContent", "Example")));
		body.addView((View) elements.create("checkbox", "agree",
				new Props().set("id", "agree").set("name", "terms").set("value", "yes")));
		// The sink's id matches the domId given to create, and hasListener is true only for click.
		elements.bindEvent("agree", "click", new EventSink() {
			@Override
			public String getId() {
				return "agree";
			}

			@Override
			public boolean hasListener(String name) {
				return "click".equals(name);
			}

			@Override
			public void dispatch(String name, Params data) {
				System.out.println("event " + name + " " + data);
			}
		}, true);
		// greet must be a global defined by the page's scripts.
		referer.evaluateJs("greet('example')");
	}

	@Override
	protected void onResume() {
		super.onResume();
		referer.onResume();
		referer.onVisibilityChanged(View.VISIBLE);
	}

	@Override
	protected void onPause() {
		referer.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		referer.destroy();
		super.onDestroy();
	}
}
