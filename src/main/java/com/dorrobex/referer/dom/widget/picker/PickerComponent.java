/*
 * An element built as an empty Spinner; the props passed to buildView are not applied.
 */
package com.dorrobex.referer.dom.widget.picker;

import android.view.View;
import android.widget.Spinner;

import com.dorrobex.referer.Props;
import com.dorrobex.referer.RefererContract;
import com.dorrobex.referer.dom.BaseComponent;

/**
 * 选择器元素
 */
public abstract class PickerComponent extends BaseComponent {

	public PickerComponent(RefererContract owner) {
		super(owner);
	}

	@Override
	public View buildView(Props data) {
		return new Spinner(getContext());
	}
}
