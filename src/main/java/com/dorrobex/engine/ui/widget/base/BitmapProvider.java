/*
 * Source of a Bitmap snapshot, implemented by Canvas from its drawing.
 */
package com.dorrobex.engine.ui.widget.base;

import android.graphics.Bitmap;

public interface BitmapProvider {

	Bitmap getBitmap();
}
