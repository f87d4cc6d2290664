/*
 * A TextView subclass with no added behavior.
 */
package com.dorrobex.referer.dom.widget.text;

import android.content.Context;
import android.widget.TextView;

public class TextLabelView extends TextView {

	public TextLabelView(Context context) {
		super(context);
	}
}
