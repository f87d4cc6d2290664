/*
 * Loads a bitmap by handing its bytes to BitmapDecoder.decodeBytes, which applies crop, sampling
 * and scaling; decodeBuffer uses it below API 28.
 */
package com.dorrobex.image.decode;

import android.graphics.Bitmap;

final class ByteArrayLoader implements Loader<Bitmap> {
    final BitmapDecoder decoder;
    final byte[] data;

    @Override
    public Bitmap load() {
        return decodeData();
    }

    ByteArrayLoader(BitmapDecoder bitmapDecoder, byte[] data) {
        this.decoder = bitmapDecoder;
        this.data = data;
    }

    public final Bitmap decodeData() {
        return this.decoder.decodeBytes(this.data);
    }
}
