/*
 * Checks that HTML-like tags created through ViewHierarchy become Android views with browser-like
 * defaults: full-width containers, percentage widths, text tags with default margins and fonts,
 * img decoding from a path, and select as a Spinner. The style tag does not make a view. It
 * returns the page's shared ModuleHelper, which collects style sheets per scope or href, registers
 * @font-face fonts in the page's font registry, and tracks the root font size. setUp builds a
 * fresh page before each test.
 */
package com.dorrobex.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorrobex.referer.Pages;
import com.dorrobex.referer.Props;
import com.dorrobex.referer.RefererContract;
import com.dorrobex.referer.event.ViewHierarchy;
import com.dorrobex.referer.style.ModuleHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TagsTest {

	private RefererContract page;
	private ViewHierarchy elements;

	@Before
	public void setUp() {
		page = Pages.start();
		elements = page.getViewHierarchy();
	}

	/**
	 * Throws ClassCastException if a view's layout params are not margin params.
	 */
	private ViewGroup.MarginLayoutParams params(Object view) {
		return (ViewGroup.MarginLayoutParams) ((android.view.View) view).getLayoutParams();
	}

	@Test
	public void containersHoldChildren() {
		ViewGroup body = (ViewGroup) elements.create("body", "b", new Props());
		ViewGroup list = (ViewGroup) elements.create("ul", "u", new Props());
		ViewGroup item = (ViewGroup) elements.create("li", "l", new Props());
		ViewGroup div = (ViewGroup) elements.create("div", "d", new Props());
		body.addView(list);
		list.addView(item);
		item.addView(div);
		assertSame(div, item.getChildAt(0));
		// findEntry maps a view back to its entry, whose handler knows the tag that created it.
		assertEquals("ul", elements.findEntry(list).getHandler().getTagName());
		assertEquals("li", elements.findEntry(item).getHandler().getTagName());
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params(body).width);
		ViewGroup half = (ViewGroup) elements.create("div", "h", new Props().set("width", "50%"));
		body.addView(half);
		body.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY));
		// The half-width child gets half the body's inner width. For example, with 8 pixels of
		// padding on each side, (200 - 16) / 2 = 92.
		assertEquals((200 - body.getPaddingLeft() - body.getPaddingRight()) / 2, half.getMeasuredWidth());
	}

	@Test
	public void textTagsShowTextWithDefaultStyle() {
		TextView span = (TextView) elements.create("span", "s", new Props().set("textContent", "hi"));
		TextView p = (TextView) elements.create("p", "p", new Props().set("textContent", "para"));
		TextView h1 = (TextView) elements.create("h1", "h", new Props().set("textContent", "title"));
		// An explicit margin replaces the default p margin. Its left margin is 4, where the
		// default left margin is 0.
		TextView own = (TextView) elements.create("p", "p2", new Props().set("margin", "4px"));
		assertEquals("hi", span.getText().toString());
		assertEquals("para", p.getText().toString());
		assertEquals(16, params(p).topMargin);
		assertEquals(0, params(p).leftMargin);
		assertEquals(Gravity.TOP | Gravity.LEFT, p.getGravity());
		assertEquals(32f, h1.getTextSize(), 0.01f);
		assertEquals(21, params(h1).bottomMargin);
		assertEquals(Typeface.BOLD, h1.getTypeface().getStyle());
		assertEquals(Typeface.NORMAL, span.getTypeface().getStyle());
		assertEquals(4, params(own).leftMargin);
	}

	@Test
	public void imageShowsSrcAndSelectGivesPicker() throws Exception {
		File file = File.createTempFile("img", ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// Writes a real 6 by 4 PNG to a temp file, so an intrinsic width of 6 proves the img
			// decoded the file at src.
			Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		ImageView img = (ImageView) elements.create("img", "i", new Props().set("src", file.getPath()));
		assertEquals(6, img.getDrawable().getIntrinsicWidth());
		// A src that cannot be read leaves the image without a drawable, and no exception is
		// thrown.
		assertNull(((ImageView) elements.create("img", "i2", new Props().set("src", "none.png"))).getDrawable());
		assertTrue(elements.create("select", "sel", new Props()) instanceof Spinner);
	}

	@Test
	public void styleAddsSheetsFontsAndRootSize() throws Exception {
		// The font URL is relative, and html and body set different sizes. The root font size
		// comes out as the html rule's 20, not body's 12.
		String css = "@font-face { font-family: 'My Font'; src: url(fonts/a.ttf) format('truetype') }"
				+ " html { font-size: 20px } body { font-size: 12px }";
		Object helper = elements.create("style", "s1", new Props().set("textContent", css).set("scopeId", "one"));
		ModuleHelper styles = page.getStyleHelper();
		assertSame(styles, helper);
		// An inline sheet's base URL is the start script's asset URL, and the relative font URL
		// resolves against it.
		assertEquals("file:///android_asset/index.js", styles.getStyleSheet("one").getBaseUrl());
		// The registry key is the lowercased family name.
		assertEquals("file:/android_asset/fonts/a.ttf", page.getFontRegistry().get("my font"));
		assertEquals(20f, styles.getRootFontSize(), 0f);
		elements.create("style", "s2", new Props().set("textContent", css).set("scopeId", "two"));
		// The same CSS text under another scope id reuses one parsed style object.
		assertSame(styles.getStyleSheet("one").getStyle(), styles.getStyleSheet("two").getStyle());

		File file = File.createTempFile("sheet", ".css");
		// This sheet's @font-face has an empty src, and the font registry still holds one entry
		// afterwards.
		Files.writeString(file.toPath(), "@font-face { font-family: B; src: } body { font-size: 18px }");
		String href = file.toURI().toString();
		elements.create("style", "s3", new Props().set("href", href));
		// A sheet loaded from href is stored under that href, which is also its base URL.
		assertEquals(href, styles.getStyleSheet(href).getBaseUrl());
		// The later sheet sets only body, at 18px, and the root size follows it.
		assertEquals(18f, styles.getRootFontSize(), 0f);
		elements.create("style", "s4", new Props().set("textContent", "p { color: red }"));
		assertEquals(1, page.getFontRegistry().size());
		// lookup finds the p rule from the last sheet without a scope.
		assertEquals("red", styles.lookup("p", null).getString("color"));
	}
}
