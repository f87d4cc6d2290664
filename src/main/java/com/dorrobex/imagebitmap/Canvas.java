/*
 * A plain View whose getBitmap renders its current drawing into a new ARGB_8888 bitmap of the
 * view's size, one fresh bitmap per call.
 */
package com.dorrobex.imagebitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.dorrobex.engine.ui.widget.base.BitmapProvider;

/**
 * canvas 元素：它画出的内容可作为位图取出
 */
public class Canvas extends View implements BitmapProvider {

	public Canvas(Context context) {
		super(context);
	}

	/** 画出的内容，尚未布局时为 null */
	@Override
	public Bitmap getBitmap() {
		// createBitmap rejects a zero width or height, such as before layout, so null is returned
		// instead.
		if (getWidth() <= 0 || getHeight() <= 0) {
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		draw(new android.graphics.Canvas(bitmap));
		return bitmap;
	}
}
