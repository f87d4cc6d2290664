/*
 * A touch listener that can also be reset.
 */
package com.dorrobex.event;

import android.view.View;

/**
 * 可重置的触摸监听
 */
public interface Resettable extends View.OnTouchListener {

	void reset();
}
