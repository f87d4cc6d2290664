/*
 * A View.OnTouchListener subtype that adds no methods of its own.
 */
package com.dorrobex.referer.ui.widget.gesture;

import android.view.View;

public interface GestureTouchListener extends View.OnTouchListener {
}
