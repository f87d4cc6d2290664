/*
 * Builds a TextLabelView showing the textContent prop; createTextView lets subclasses start from
 * the same view.
 */
package com.dorrobex.referer.dom.widget.text;

import android.view.View;

import com.dorrobex.referer.Props;
import com.dorrobex.referer.RefererContract;
import com.dorrobex.referer.dom.BaseComponent;

/**
 * 显示 textContent 的文字元素
 */
public abstract class TextComponent extends BaseComponent {

	public TextComponent(RefererContract owner) {
		super(owner);
	}

	public TextLabelView createTextView(Props data) {
		TextLabelView view = new TextLabelView(getContext());
		// A missing textContent gives null, which TextView shows as empty text.
		view.setText(data.getString("textContent"));
		return view;
	}

	@Override
	public View buildView(Props data) {
		return createTextView(data);
	}
}
