/*
 * Checks LineHeightPadSpan.chooseHeight on a span of padding 5 that covers three lines. The first
 * line's ascent grows from -10 to -15, the last line's bottom grows from 3 to 8, and a middle line
 * is left alone. Metrics whose ascent and descent are both 0 are not padded, even on the first
 * line.
 */
package com.dorrobex.text.span;

import static org.junit.Assert.assertEquals;

import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LineHeightPadSpanTest {

	private static Paint.FontMetricsInt metrics(int ascent, int descent) {
		Paint.FontMetricsInt fm = new Paint.FontMetricsInt();
		fm.ascent = fm.top = ascent;
		fm.descent = fm.bottom = descent;
		return fm;
	}

	@Test
	public void padsFirstAndLastLineOfSpan() {
		SpannableString text = new SpannableString("one\ntwo\nthree");
		LineHeightPadSpan span = new LineHeightPadSpan("p", 5);
		text.setSpan(span, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		Paint.FontMetricsInt first = metrics(-10, 3);
		// Offsets 0 to 4 cover "one\n", the first line; 4 to 8 and 8 to the end cover the others.
		span.chooseHeight(text, 0, 4, 0, 0, first);
		assertEquals(-15, first.ascent);
		// top ends 4 above its old value while ascent moves by the full 5.
		assertEquals(-14, first.top);
		assertEquals(3, first.bottom);
		Paint.FontMetricsInt middle = metrics(-10, 3);
		span.chooseHeight(text, 4, 8, 0, 0, middle);
		assertEquals(-10, middle.ascent);
		assertEquals(3, middle.bottom);
		Paint.FontMetricsInt last = metrics(-10, 3);
		span.chooseHeight(text, 8, text.length(), 0, 0, last);
		assertEquals(8, last.bottom);
		Paint.FontMetricsInt empty = metrics(0, 0);
		span.chooseHeight(text, 0, 4, 0, 0, empty);
		assertEquals(0, empty.ascent);
		assertEquals(0, empty.top);
	}
}
