/*
 * Runs one Loader; on success it stores the bitmap on the decoder and reports width and height to
 * the callback as a map. A null bitmap throws IllegalStateException, which
 * BitmapDecoder.decodeAsync hands to the error callback.
 */
package com.dorrobex.image.decode;

import android.graphics.Bitmap;

import com.dorrobex.engine.bridge.Callback;

import java.util.Hashtable;
import java.util.Map;

final class BitmapResultTask {
    final BitmapDecoder decoder;
    final Loader<Bitmap> loader;
    final Callback callback;

    BitmapResultTask(BitmapDecoder bitmapDecoder, Loader<Bitmap> loader, Callback callback) {
        this.decoder = bitmapDecoder;
        this.loader = loader;
        this.callback = callback;
    }

    public final Object call() {
        Bitmap bitmap = this.loader.load();
        if (bitmap != null) {
            this.decoder.setBitmap(bitmap);
            Map map = new Hashtable<>();
            map.put("width", bitmap.getWidth());
            map.put("height", bitmap.getHeight());
            this.callback.invoke(map);
            return true;
        }
        throw new IllegalStateException("Could not load ImageBitmap");
    }
}
