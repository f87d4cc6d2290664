/*
 * Applies textarea props on top of ViewComponent: textAlign maps to horizontal gravity, and an
 * auto-height prop switches the view to a content-wrapped height.
 */
package com.dorrobex.textarea;

import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;

import com.dorrobex.referer.Props;
import com.dorrobex.referer.RefererContract;
import com.dorrobex.referer.ui.base.input.ViewComponent;
import com.dorrobex.referer.ui.base.layout.LayoutParamsSupport.ViewLayoutParams;

import java.util.Iterator;

public class TextAreaComponent<T extends TextAreaView> extends ViewComponent<T> {

	public TextAreaComponent(RefererContract context) {
		super(context);
	}
	
	@Override
	public void applyProps(T view, Props props) {
		super.applyProps(view, props);
		Iterator<String> iter = props.keySet().iterator();
		// Stops at the first auto-height key, since applyAutoHeight picks between the two
		// spellings itself.
		while (iter.hasNext()) {
			String prop = iter.next();
			switch (prop) {
				case "autoHeight":
				case "auto-height":
					applyAutoHeight(view, props);
					return;
			}
		}
	}

	@Override
	protected void applyTextAlign(T view, Props props) {
		String value = props.getString("textAlign");
		int gravity;
		switch (value) {
		case "left":
			gravity = Gravity.LEFT;
			break;
		case "right":
			gravity = Gravity.RIGHT;
			break;
		case "center":
			gravity = Gravity.CENTER_HORIZONTAL;
			break;
		default:
			// Any other value keeps the current gravity; "center" gives CENTER_HORIZONTAL, while
			// "justify" changes nothing.
			return;
		}
		view.setGravity(gravity);
	}

	protected void applyAutoHeight(TextAreaView view, Props props) {
		// When both spellings are present, "auto-height" wins.
		String name = props.has("auto-height")? "auto-height": "autoHeight";
		Boolean value = props.getBoolean(name);
		if (value == null) return;
		// A false value changes nothing. A true value sets wrap-content, marks the layout node
		// "auto" and flags the view.
		if (value) {
			ViewLayoutParams params = (ViewLayoutParams) view.getLayoutParams();
			params.height = LayoutParams.WRAP_CONTENT;
			getLayoutNode(view).setHeight("auto");
			view.setAutoHeight(true);
		}
	}
	
}
