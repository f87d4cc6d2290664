/*
 * Applies an input element's textAlign and hold-keyboard props to its InputView. Each is touched
 * only when its key is present, so absent keys keep the view's current state.
 */
package com.dorrobex.referer.ui.base.input;

import android.view.Gravity;

import com.dorrobex.flex.node.LayoutNode;
import com.dorrobex.referer.Props;
import com.dorrobex.referer.RefererContract;
import com.dorrobex.referer.behavior.Behavior;
import com.dorrobex.referer.style.layout.LayoutNodes;

/**
 * 输入元素的属性：textAlign, hold-keyboard
 */
public class ViewComponent<T extends InputView> implements Behavior {

	public ViewComponent(RefererContract context) {
	}

	public void applyProps(T view, Props props) {
		if (props.has("textAlign")) {
			applyTextAlign(view, props);
		}
		if (props.has("hold-keyboard")) {
			// A missing or null boolean counts as false, since only Boolean.TRUE turns holding on.
			view.setHoldKeyboard(Boolean.TRUE.equals(props.getBoolean("hold-keyboard")));
		}
	}

	protected void applyTextAlign(T view, Props props) {
		String value = props.getString("textAlign");
		// "center" maps to CENTER_HORIZONTAL and "right" to RIGHT; any other value, null included,
		// becomes LEFT.
		view.setGravity("center".equals(value) ? Gravity.CENTER_HORIZONTAL
				: "right".equals(value) ? Gravity.RIGHT : Gravity.LEFT);
	}

	/**
	 * Each call wraps the view in a new LayoutNode.
	 */
	protected LayoutNode getLayoutNode(InputView view) {
		return LayoutNodes.of(view);
	}
}
