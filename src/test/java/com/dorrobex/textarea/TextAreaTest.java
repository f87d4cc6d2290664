/*
 * Tests the textarea element. make builds one from alternating name and value arguments through
 * the page's hierarchy, then adds it to a "body" div so it gets layout params. The tests that need
 * real line layout or focus first attach body to the page root.
 */
package com.dorrobex.textarea;

import static org.junit.Assert.*;

import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.dorrobex.referer.Pages;
import com.dorrobex.referer.Props;
import com.dorrobex.referer.RefererContract;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextAreaTest {
	private final RefererContract page = Pages.start();
	private final ViewGroup body = (ViewGroup) page.getViewHierarchy().create("div", "body", new Props());

	private TextAreaView make(String id, Object... props) {
		Props p = new Props();
		// The arguments are read in pairs: names at even indexes, values at odd ones. An odd count
		// throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < props.length; i += 2) p.set((String) props[i], props[i + 1]);
		TextAreaView t = (TextAreaView) page.getViewHierarchy().create("textarea", id, p);
		body.addView(t);
		return t;
	}


	@Test
	public void textAreaIsMultiLine() {
		TextAreaView t = make("t");
		assertEquals(Integer.MAX_VALUE, t.getMaxLines());
		assertEquals(Gravity.TOP | Gravity.LEFT, t.getGravity());
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, t.getInputType());
		assertFalse(t.isHorizontallyScrollable());
		// With no size props the default is 160 by 40.
		assertEquals(160, t.getLayoutParams().width);
		assertEquals(40, t.getLayoutParams().height);
	}

	@Test
	public void textAlignSetsGravity() {
		assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, make("c", "textAlign", "center").getGravity());
		// justify has no gravity of its own and falls back to left.
		assertEquals(Gravity.TOP | Gravity.LEFT, make("j", "textAlign", "justify").getGravity());
	}

	@Test
	public void autoHeightWrapsContent() {
		assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, make("a", "autoHeight", true).getLayoutParams().height);
		// The hyphenated name and the string "false" are both accepted, and then the height stays
		// at the default 40.
		assertEquals(40, make("b", "auto-height", "false").getLayoutParams().height);
	}

	@Test
	public void lineChangeEmitsOnNewLineCount() {
		TextAreaView t = make("t");
		page.getRootView().addView(body);
		// Mode 0 is UNSPECIFIED for the height; the 400px width gives the text real lines to
		// count.
		body.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), 0);
		body.layout(0, 0, 400, 400);
		Pages.Sink s = Pages.bind(page, "t", "linechange", "linechange");
		t.append("ab");
		// The text is still one line, so no event is sent; an event comes only when the line count
		// changes.
		assertTrue(s.names.isEmpty());
		t.append("\ncd");
		// The second line reports lineCount 2 and a height of 40f.
		assertEquals(2, s.last("linechange").get("lineCount"));
		assertEquals(40f, s.last("linechange").get("height"));
		page.getViewHierarchy().bindEvent("t", "linechange", null, false);
		t.append("\nef");
		// Binding and then at once unbinding again, with no append between, leaves nothing bound,
		// so both later appends go unreported.
		page.getViewHierarchy().bindEvent("t", "linechange", s, true);
		page.getViewHierarchy().bindEvent("t", "linechange", null, false);
		t.append("\ngh");
		assertEquals(1, s.names.size());
	}

	@Test
	public void focusMovesBetweenTextAreas() {
		TextAreaView a = make("a");
		TextAreaView b = make("b");
		page.getRootView().addView(body);
		b.setText("yo");
		// Each element is bound under one event name, but its sink listens for both names. Sink a
		// is bound to focus, yet it also receives blur when focus moves to b. Sink b is bound to
		// blur and receives focus, carrying b's value.
		Pages.Sink sa = Pages.bind(page, "a", "focus", "focus", "blur");
		Pages.Sink sb = Pages.bind(page, "b", "blur", "focus", "blur");
		a.requestFocus();
		b.requestFocus();
		assertEquals(Arrays.asList("focus", "blur"), sa.names);
		assertEquals("yo", sb.last("focus").get("value"));
	}
}
