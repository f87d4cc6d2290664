/*
 * Tests grid-view layout. grid creates the view through the page's hierarchy, and count reads
 * column-count back by the grid's entry name. height measures at exactly 200px wide with an
 * unspecified height, lays out at the measured size and returns that height. The asserted pixel
 * values follow from the spacing, inset and aspect-ratio props.
 */
package com.dorrobex.referer.ui.widget.grid;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;

import com.dorrobex.referer.Pages;
import com.dorrobex.referer.Props;
import com.dorrobex.referer.RefererContract;
import com.dorrobex.referer.ui.widget.container.ContainerView;
import com.dorrobex.referer.ui.widget.container.StretchMode;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GridViewTest {
	RefererContract page = Pages.start();

	GridView grid(String id, Props props) {
		return (GridView) page.getViewHierarchy().create("grid-view", id, props);
	}

	Object count(GridView grid) {
		return page.getViewHierarchy().getProperty(page.getViewHierarchy().findEntry(grid).getName(), "column-count");
	}

	int height(GridView grid) {
		// A MeasureSpec mode of 0 is UNSPECIFIED, so the grid picks its own height from its rows.
		grid.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, 0));
		grid.layout(0, 0, 200, grid.getMeasuredHeight());
		return grid.getMeasuredHeight();
	}

	@Test
	public void itemsTakeInsetOnOuterRowsAndSpacingBySpan() throws Exception {
		GridView grid = grid("g", new Props().set("column-count", 2).set("vertical-spacing", 4).set("horizontal-spacing", 6)
				.set("inset", "8 2 10 2").set("aspect-ratio", 1).set("stretch-mode", "columnWidth"));
		for (int i = 0; i < 5; i++) {
			grid.addView(new View(page.getContext()));
		}
		assertEquals(2, count(grid));
		assertEquals(StretchMode.COLUMN_WIDTH, grid.stretchMode);
		// Three rows for five items in two columns: 8 top inset, then rows of 91 with 4 between
		// them, then a 10 bottom inset: 8+91+4+91+4+91+10 = 299.
		assertEquals(299, height(grid));
		View first = grid.getChildAt(0), second = grid.getChildAt(1), last = grid.getChildAt(4);
		// Cells are 91 square because of aspect-ratio 1. The lefts and rights fit 6px of
		// horizontal spacing before, between and after the columns: 6+91+6+91+6 = 200. Rows start
		// at 8, 103 and 198.
		assertArrayEquals(new int[] { 6, 8, 97, 99, 103, 194, 198 }, new int[] { first.getLeft(), first.getTop(),
				first.getRight(), first.getBottom(), second.getLeft(), second.getRight(), last.getTop() });
		grid.removeView(last);
		// After the fifth item is removed there are two rows; the second starts at 103 and adds 91
		// plus the 10 bottom inset.
		assertEquals(103 + 101, height(grid));
		Rect offsets = new Rect();
		// itemOffsets is reached by reflection with setAccessible; for a view that is no longer in
		// the grid it leaves the Rect empty.
		Method itemOffsets = ContainerView.class.getDeclaredMethod("itemOffsets", Rect.class, View.class);
		itemOffsets.setAccessible(true);
		itemOffsets.invoke(grid, offsets, last);
		assertTrue(offsets.isEmpty());
	}

	@Test
	public void columnWidthCountsColumnsOnlyWhileNoCountIsFixed() {
		GridView byWidth = grid("w", new Props().set("column-width", 50));
		GridView fixed = grid("f", new Props().set("column-count", 3).set("column-width", 50));
		GridView zero = grid("z", new Props().set("column-count", 0));
		page.getRootView().addView(byWidth);
		page.getRootView().addView(fixed);
		page.getRootView().addView(zero);
		// Idling lets the root lay the grids out, so byWidth has a real width before its count is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(byWidth.getWidth() / 50, count(byWidth));
		assertEquals(3, count(fixed));
		// byWidth gets width/50 columns (integer division); a fixed column-count of 3 wins over
		// column-width; a count of 0 reads back as 1.
		assertEquals(1, count(zero));
	}
}
