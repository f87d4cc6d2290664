/*
 * Loads from another BitmapDecoder's cached bitmap: it copies that bitmap, then crops and scales
 * the copy with this decoder's settings; an empty source returns null, failing the load.
 */
package com.dorrobex.image.decode;

import android.graphics.Bitmap;

final class DecoderLoader implements Loader<Bitmap> {
    final BitmapDecoder decoder;
    final BitmapDecoder sourceDecoder;

    @Override
    public Bitmap load() {
        return decodeDecoderBitmap();
    }

    DecoderLoader(BitmapDecoder bitmapDecoder, BitmapDecoder sourceDecoder) {
        this.decoder = bitmapDecoder;
        this.sourceDecoder = sourceDecoder;
    }

    public final Bitmap decodeDecoderBitmap() {
        Bitmap copy = this.decoder.copyBitmap(this.sourceDecoder.getBitmap());
        if (copy != null) {
            return this.decoder.cropAndScale(copy);
        }
        return null;
    }
}
