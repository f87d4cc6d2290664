package com.dorrobex.referer;

import android.app.Activity;
import android.widget.FrameLayout;

import com.dorrobex.event.Params;
import com.dorrobex.referer.callback.EventSink;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;

/** Starts pages as a host app does and catches what they send. */
public class Pages {

	/**
	 * Gives the activity a fresh FrameLayout as its whole content view, so the page's root is the
	 * only view on screen.
	 */
	public static ActivityReferer referer(Activity activity) {
		FrameLayout root = new FrameLayout(activity);
		activity.setContentView(root);
		AndroidReferer.initEnvironment();
		return ActivityReferer.create(root);
	}

	/** A started page on index.js of the test's assets. */
	public static RefererContract start() {
		// Robolectric's setup() drives the activity through create, start and resume, so the root
		// is attached before the page starts.
		ActivityReferer referer = referer(Robolectric.buildActivity(Activity.class).setup().get());
		referer.start("index.js");
		return referer.engine;
	}

	public static RefererContract page(AndroidReferer referer) {
		return referer.engine;
	}

	/** Binds an element's event to a new sink listening for names. */
	public static Sink bind(RefererContract page, String id, String event, String... names) {
		Sink sink = new Sink(id, names);
		page.getViewHierarchy().bindEvent(id, event, sink, true);
		return sink;
	}

	public static void unbind(RefererContract page, String id, String event) {
		// A null sink with false removes the element's binding for that event.
		page.getViewHierarchy().bindEvent(id, event, null, false);
	}

	/** An element's event sink listening for the given names; keeps what arrives. */
	public static class Sink implements EventSink {
		public final List<String> names = new ArrayList<String>();
		public final List<Params> data = new ArrayList<Params>();
		private final String id;
		private final List<String> listening;

		public Sink(String id, String... listening) {
			this.id = id;
			this.listening = Arrays.asList(listening);
		}

		@Override
		public String getId() {
			return id;
		}

		@Override
		public boolean hasListener(String name) {
			// Only the names given to the constructor count, so a sink built with none listens to
			// nothing.
			return listening.contains(name);
		}

		@Override
		public void dispatch(String name, Params params) {
			// The two lists stay index-aligned, which last() relies on.
			names.add(name);
			data.add(params);
		}

		public Params last(String name) {
			// Throws IndexOutOfBoundsException if the name never arrived, since lastIndexOf gives
			// -1.
			return data.get(names.lastIndexOf(name));
		}
	}
}
