/*
 * Applies props to a view and reads named properties back from it.
 */
package com.dorrobex.referer.module;

import android.view.View;

import com.dorrobex.referer.Props;

/**
 * 元素的属性：创建时应用，之后可读取
 */
public interface ViewFactory {

	void applyProps(View view, Props props);

	Object getProperty(View view, String name);
}
