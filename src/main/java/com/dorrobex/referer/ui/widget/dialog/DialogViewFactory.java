/*
 * Applies the cancelable prop to a DialogView and exposes returnValue as its only readable
 * property.
 */
package com.dorrobex.referer.ui.widget.dialog;

import android.view.View;

import com.dorrobex.referer.Props;
import com.dorrobex.referer.RefererContract;
import com.dorrobex.referer.module.ViewFactory;

/**
 * 对话框的属性：cancelable，returnValue
 */
public class DialogViewFactory implements ViewFactory {

	public DialogViewFactory(RefererContract context) {
	}

	@Override
	public void applyProps(View view, Props props) {
		// Only a present boolean changes the dialog; a missing value leaves its current setting.
		Boolean cancelable = props.getBoolean("cancelable");
		if (cancelable != null) {
			((DialogView) view).setCancelable(cancelable);
		}
	}

	@Override
	public Object getProperty(View view, String name) {
		// Any other name yields null; only the returnValue branch casts the view.
		return "returnValue".equals(name) ? ((DialogView) view).getReturnValue() : null;
	}
}
