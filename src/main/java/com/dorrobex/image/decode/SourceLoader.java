/*
 * Loads a bitmap from an ImageDecoder source through BitmapDecoder.decode, which sets crop and
 * size in the header callback; decodeBuffer uses it from API 28.
 */
package com.dorrobex.image.decode;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;

final class SourceLoader implements Loader<Bitmap> {
    final BitmapDecoder decoder;
    final ImageDecoder.Source source;

    @Override
    public Bitmap load() {
        return decodeSource();
    }

    SourceLoader(BitmapDecoder bitmapDecoder, ImageDecoder.Source source) {
        this.decoder = bitmapDecoder;
        this.source = source;
    }

    public final Bitmap decodeSource() {
        return this.decoder.decode(this.source);
    }
}
