/*
 * Robolectric tests that build checkbox, checkbox-group, div and form views through the page's
 * view hierarchy and check the data and events they produce. make turns alternating key/value
 * arguments into Props and casts the created view to whatever type the caller assigns it to. Each
 * test then nests views with addView, toggles checks, and reads getData or the event names
 * collected by a Pages.Sink bound to an element id. Unbinding is checked by the sink's name count
 * not growing after a further change.
 */
package com.dorrobex.checkbox;

import static org.junit.Assert.*;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.dorrobex.event.ValueData;
import com.dorrobex.html.form.FormViewGroup;
import com.dorrobex.referer.Pages;
import com.dorrobex.referer.Props;
import com.dorrobex.referer.RefererContract;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CheckBoxTest {
	/**
	 * JUnit creates a new instance for each test method, so each test starts from its own page.
	 */
	private final RefererContract page = Pages.start();

	@SuppressWarnings("unchecked")
	private <T> T make(String tag, String id, Object... props) {
		Props p = new Props();
		// Arguments must come in key/value pairs with String keys. An odd count throws on props[i
		// + 1].
		for (int i = 0; i < props.length; i += 2) p.set((String) props[i], props[i + 1]);
		return (T) page.getViewHierarchy().create(tag, id, p);
	}



	/**
	 * Compares both fields of a ValueData, so a wrong name fails even when the value matches.
	 */
	private static void assertData(String name, Object value, ValueData data) {
		assertEquals(name, data.name);
		assertEquals(value, data.value);
	}

	@Test
	public void checkBoxGivesNameAndValue() {
		SingleCheckBox a = make("checkbox", "a", "name", "agree", "value", "yes");
		SingleCheckBox b = make("checkbox", "b", "name", "news");
		SingleCheckBox c = make("checkbox", "c");
		// These are the defaults for a checkbox created with no size or alignment props: 25 by 25,
		// start-aligned, single-line text.
		assertEquals(25, a.getLayoutParams().width);
		assertEquals(25, a.getLayoutParams().height);
		assertEquals(Gravity.START, a.getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
		assertTrue(a.getTransformationMethod() instanceof com.dorrobex.engine.ui.widget.text.SingleLineTransform);
		// An unchecked box yields null data. Once checked, a box with no value reports "on", and a
		// box with no name (c) still yields null.
		assertNull(b.getData());
		assertNull(a.getData());
		a.setChecked(true);
		b.setChecked(true);
		c.setChecked(true);
		assertData("agree", "yes", a.getData());
		assertData("news", "on", b.getData());
		assertNull(c.getData());
		a.reset();
		assertFalse(a.isChecked());
	}

	@Test
	public void groupEmitsCheckedValues() {
		// The element id "g" is what listeners bind to. The "fruits" id prop is what change events
		// carry as "id".
		CheckBoxGroup g = make("checkbox-group", "g", "id", "fruits", "name", "f");
		View a = make("checkbox", "a", "value", "apple");
		SingleCheckBox b = make("checkbox", "b");
		// b sits in a div inside the group, so the group must find checked boxes at any depth, not
		// only direct children.
		ViewGroup d = make("div", "d");
		d.addView(b);
		g.addView(a);
		g.addView(d);
		assertNull(g.getData());
		Pages.Sink s = Pages.bind(page, "g", "change", "change");
		a.performClick();
		assertEquals(Arrays.asList("apple"), s.last("change").get("value"));
		assertEquals("fruits", s.last("change").get("id"));
		b.performClick();
		// The change event lists b's value as "", while getData on the next line reports "on" for
		// the same unvalued box.
		assertEquals(Arrays.asList("apple", ""), s.last("change").get("value"));
		assertData("f", Arrays.asList("apple", "on"), g.getData());
		// Removing the div drops b from the group's data. The later click on b then adds no event,
		// which leaves the count at two.
		g.removeView(d);
		assertData("f", Arrays.asList("apple"), g.getData());
		b.performClick();
		assertEquals(2, s.names.size());
		Pages.unbind(page, "g", "change");
		// After unbinding, a click on a direct child no longer reaches the sink either.
		a.performClick();
		assertEquals(2, s.names.size());
	}

	@Test
	public void formSubmitsAndResetsNestedFields() {
		FormViewGroup f = make("form", "f");
		SingleCheckBox c = make("checkbox", "c", "name", "agree");
		ViewGroup d = make("div", "d");
		CheckBoxGroup g = make("checkbox-group", "g", "name", "fruits");
		SingleCheckBox x = make("checkbox", "x", "value", "apple");
		f.addView(c);
		f.addView(d);
		d.addView(g);
		g.addView(x);
		c.setChecked(true);
		x.setChecked(true);
		// Only reset is bound at this point, so the first submit reaches no listener and the sink
		// stays empty.
		Pages.Sink s = Pages.bind(page, "f", "reset", "submit", "reset");
		page.getViewHierarchy().invoke("f", "submit", new Props(), null);
		assertTrue(s.names.isEmpty());
		// submit is bound separately with bindEvent, after which the same invoke produces an
		// event.
		page.getViewHierarchy().bindEvent("f", "submit", s, true);
		page.getViewHierarchy().invoke("f", "submit", new Props(), null);
		Map<String, Object> values = new HashMap<String, Object>();
		values.put("agree", "on");
		values.put("fruits", Collections.singletonList("apple"));
		// The submit value maps each field name to its data: c gives "on", and the group nested in
		// a div gives a one-item list.
		assertEquals(values, s.last("submit").get("value"));
		page.getViewHierarchy().invoke("f", "reset", new Props(), null);
		assertFalse(c.isChecked() || x.isChecked());
		// Index 0 holds the earlier submit, so the reset event is second.
		assertEquals("reset", s.names.get(1));
		Pages.unbind(page, "f", "reset");
		c.setChecked(true);
		// Calling reset directly still clears the boxes. With reset unbound, the count stays at
		// the two earlier events.
		f.reset();
		assertFalse(c.isChecked());
		assertEquals(2, s.names.size());
	}
}
