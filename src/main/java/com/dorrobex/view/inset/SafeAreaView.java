/*
 * A container that reserves the top safe-area height the first time it is laid out near the top of
 * its window. When it is empty, that height becomes its own height; when it has children, it
 * becomes top padding. The change is posted rather than made inside onLayout, and the adjusted
 * flag makes it run at most once per instance.
 */
package com.dorrobex.view.inset;

import com.dorrobex.flex.node.LayoutNode;
import com.dorrobex.referer.RefererContract;
import com.dorrobex.referer.dom.widget.group.BaseGroup;
import com.dorrobex.referer.style.layout.LayoutNodes;

public class SafeAreaView extends BaseGroup {

	private boolean adjusted;
	private int[] location = new int[2];

	public SafeAreaView(RefererContract owner) {
		super(owner);
	}

	private boolean hasChildren() {
		return getChildCount() > 0;
	}

	Runnable adjustTask = new Runnable() {
		public void run() {
			adjustHeight();
		}
	};

	private void adjustHeight() {
		if (adjusted) {
			return;
		}

		adjusted = true;

		int safeAreaTop = SafeAreaHelper.getSafeAreaTop(this.getContext());

		LayoutNode node = LayoutNodes.of(this);
		// The layout node's top margin is reset to zero before the sizing below.
		node.setMarginTop(0.0F);

		if (!hasChildren()) {
			node.setHeight(safeAreaTop);

			LayoutParams params = getLayoutParams();
			// The height is set on the Android layout params as well as on the layout node.
			params.height = safeAreaTop;
		} else {
			node.setPaddingTop(safeAreaTop);
		}

		requestLayout();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		if (adjusted) {
			return;
		}

		getLocationInWindow(location);

		// 仅当视图位于窗口顶部附近时才进行调整
		if (location[1] <= 5) {
			// Posting defers the change until after this layout pass, because adjustHeight calls
			// requestLayout.
			post(adjustTask);
		}
	}

	@Override
	public String toString() {
		return "[safe-area]";
	}

}
