/*
 * Takes a Canvas's bitmap, copies it so the canvas keeps its own, then crops and scales the copy
 * with the decoder's settings; a canvas without a bitmap yields null, so the load fails.
 */
package com.dorrobex.image.decode;

import android.graphics.Bitmap;

import com.dorrobex.imagebitmap.Canvas;

final class ViewLoader implements Loader<Bitmap> {
    final BitmapDecoder decoder;
    final Canvas source;

    @Override
    public Bitmap load() {
        return decodeViewBitmap();
    }

    ViewLoader(BitmapDecoder bitmapDecoder, Canvas canvas) {
        this.decoder = bitmapDecoder;
        this.source = canvas;
    }

    public final Bitmap decodeViewBitmap() {
        Bitmap copy = this.decoder.copyBitmap(this.source.getBitmap());
        if (copy != null) {
            return this.decoder.cropAndScale(copy);
        }
        return null;
    }
}
