/*
 * Builds an ImageView and, when src is set, resolves it against the page URL, reads the bytes
 * synchronously and shows the decoded bitmap.
 */
package com.dorrobex.referer.dom.widget.image;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.deepe.core.io.IoUtils;
import com.dorrobex.referer.Props;
import com.dorrobex.referer.RefererContract;
import com.dorrobex.referer.dom.BaseComponent;

/**
 * 显示 src 处的图片，地址相对于页面
 */
public abstract class ImageComponent extends BaseComponent {

	public ImageComponent(RefererContract owner) {
		super(owner);
	}

	@Override
	public View buildView(Props data) {
		ImageView view = new ImageView(getContext());
		String src = data.getString("src");
		if (src != null) {
			byte[] image = IoUtils.read(getOwner().getUrlResolver().resolveUrl(src));
			if (image != null) {
				// Bytes that do not decode give a null bitmap and an empty view, as does a missing
				// or unreadable src.
				view.setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
			}
		}
		return view;
	}
}
