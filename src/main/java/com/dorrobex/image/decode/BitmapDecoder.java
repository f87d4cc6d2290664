/*
 * Decodes images into a bitmap cached on the decoder, applying an optional crop rectangle, a
 * target size and a Quality setting. Each decode entry point picks a Loader and runs it through
 * BitmapResultTask, which stores the result with setBitmap and reports its width and height. A
 * loader reads another decoder's bitmap, a Canvas bitmap, or buffer bytes (via ImageDecoder on API
 * 28 and later, BitmapFactory below that). decodePixels builds its bitmap from RGBA values
 * directly. Below HIGH, sampling or the ImageDecoder target size shrinks the image while decoding;
 * at HIGH the full image is decoded and scaled afterwards.
 */
package com.dorrobex.image.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.graphics.Rect;
import android.os.Build;
import android.util.Size;

import com.dorrobex.referer.RefererContract;
import com.dorrobex.engine.bridge.ArrayBufferUtils;
import com.dorrobex.engine.bridge.Callback;
import com.dorrobex.engine.ui.widget.base.BitmapProvider;
import com.dorrobex.imagebitmap.Canvas;
import com.eclipsesource.v8.V8ArrayBuffer;
import com.eclipsesource.v8.V8TypedArray;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Map;

public final class BitmapDecoder implements BitmapProvider {
    /**
     * Last successful result, read through getBitmap by callers and by other decoders.
     */
    private Bitmap cachedBitmap;
    final RefererContract host;
    private final Rect cropRect;
    /**
     * Either side may be null; computeTargetSize derives a missing side, and with both null no
     * resizing happens.
     */
    private final Integer targetWidth;
    private final Integer targetHeight;
    private final Quality quality;

    public BitmapDecoder(RefererContract refererContract, Rect rect, Integer width, Integer height, Quality quality) {
        this.host = refererContract;
        this.cropRect = rect;
        this.targetWidth = width;
        this.targetHeight = height;
        this.quality = quality;
    }

    // Picks the largest power-of-two sample size that keeps both halved sides at or above the requested size.
    private final void calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Example: a 4000x3000 image asked for at 1000x750 gives halves of 2000x1500. Sizes 1 and
        // 2 pass the check, so the sample doubles to 4, where 500 falls below 1000 and the loop
        // stops; decoding then yields 1000x750.
        int sampleSize = 1;
        if (options.outHeight > reqHeight || options.outWidth > reqWidth) {
            int halfHeight = options.outHeight / 2;
            int halfWidth = options.outWidth / 2;
            while (halfHeight / sampleSize >= reqHeight && halfWidth / sampleSize >= reqWidth) {
                sampleSize *= 2;
            }
        }
        options.inSampleSize = sampleSize;
    }

    /**
     * Runs the loader synchronously on the calling thread. A null bitmap surfaces as
     * BitmapResultTask's IllegalStateException, and its message goes to errorCallback, while other
     * exceptions propagate.
     */
    private final void decodeAsync(Loader<Bitmap> loader, Callback callback, Callback errorCallback) {
        try {
            new BitmapResultTask(this, loader, callback).call();
        } catch (IllegalStateException e) {
            errorCallback.invoke(e.getMessage());
        }
    }

    private final BitmapFactory.Options decodeOptions(byte[] data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // PIXELATED, LOW and MEDIUM sort before HIGH, so they get a bounds-only pass that reads
        // the image size without allocating pixels, then a sample size aimed at the target.
        if (this.quality.compareTo(Quality.HIGH) < 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            options.inJustDecodeBounds = false;
            Size targetSize = computeTargetSize(options.outWidth, options.outHeight);
            if (targetSize != null) {
                calculateSampleSize(options, targetSize.getWidth(), targetSize.getHeight());
            }
        }
        return options;
    }

    private final Bitmap scaleBitmap(Bitmap bitmap) {
        Size targetSize = computeTargetSize(bitmap.getWidth(), bitmap.getHeight());
        if (targetSize == null) {
            return bitmap;
        }
        // Filtering is off for PIXELATED so enlarged pixels stay hard-edged.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, targetSize.getWidth(), targetSize.getHeight(), this.quality != Quality.PIXELATED);
        return scaledBitmap != null ? scaledBitmap : bitmap;
    }

    final Bitmap decode(ImageDecoder.Source source) {
        try {
            Bitmap bitmap = ImageDecoder.decodeBitmap(source, new DecodeHeaderListener(this));
            // Below HIGH the header listener already set the target size, so only HIGH is scaled
            // after decoding.
            return this.quality == Quality.HIGH ? scaleBitmap(bitmap) : bitmap;
        } catch (IOException e) {
            // A decode failure yields null, which BitmapResultTask turns into an error callback.
            e.printStackTrace();
            return null;
        }
    }

    final Bitmap decodeBytes(byte[] data) {
        Bitmap bitmap;
        BitmapFactory.Options options = decodeOptions(data);
        Rect rect = this.cropRect;
        if (rect != null) {
            try {
                // With a crop, only that region is decoded, using the sampled options.
                BitmapRegionDecoder regionDecoder = BitmapRegionDecoder.newInstance(data, 0, data.length, true);
                bitmap = regionDecoder.decodeRegion(rect, options);
                regionDecoder.recycle();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        }
        // Scaling runs for every quality here, turning the power-of-two sampled size into the
        // exact target.
        return scaleBitmap(bitmap);
    }

    public final Rect getCropRect() {
        return this.cropRect;
    }

    // A missing side is derived from the other one, keeping the source aspect ratio.
    final Size computeTargetSize(int width, int height) {
        // Example: target width 200 with no height and an 800x600 source give 200x150; with
        // neither side set the result is null and callers keep the original size.
        Integer newWidth;
        if (this.targetWidth == null && this.targetHeight == null) {
            newWidth = null;
        } else if (this.targetWidth == null) {
            newWidth = Math.round(this.targetHeight * ((float) width / height));
        } else {
            newWidth = this.targetWidth;
        }
        Integer newHeight = this.targetHeight;
        if (newHeight == null && this.targetWidth == null) {
            newHeight = null;
        } else if (newHeight == null) {
            newHeight = Math.round(this.targetWidth * ((float) height / width));
        }
        if (newWidth == null || newHeight == null) {
            return null;
        }
        return new Size(newWidth, newHeight);
    }

    public final void setBitmap(Bitmap bitmap) {
        this.cachedBitmap = bitmap;
    }

    public final void decodeView(Canvas canvas, Callback callback, Callback errorCallback) {
        decodeAsync(new ViewLoader(this, canvas), callback, errorCallback);
    }

    public final void decodeFrom(BitmapDecoder bitmapDecoder, Callback callback, Callback errorCallback) {
        decodeAsync(new DecoderLoader(this, bitmapDecoder), callback, errorCallback);
    }

    public final void decodeBuffer(V8ArrayBuffer v8ArrayBuffer, Callback callback, Callback errorCallback) {
        Loader<Bitmap> loader;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // ImageDecoder exists from API 28; older devices decode the bytes with BitmapFactory.
            ImageDecoder.Source source = ImageDecoder.createSource(ArrayBufferUtils.toByteBuffer(v8ArrayBuffer));
            loader = new SourceLoader(this, source);
        } else {
            loader = new ByteArrayLoader(this, ArrayBufferUtils.toByteArray(v8ArrayBuffer));
        }
        decodeAsync(loader, callback, errorCallback);
    }

    public final void decodePixels(V8TypedArray pixels, int width, int height, Callback callback, Callback errorCallback) {
        try {
            // Expects width*height*4 values; pixel (x, y) starts at offset 4*(y*width + x). Any
            // exception is passed to errorCallback.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            int offset = 0;
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Source pixels are laid out as RGBA.
                    bitmap.setPixel(x, y, Color.argb(pixels.getInteger(offset + 3), pixels.getInteger(offset), pixels.getInteger(offset + 1), pixels.getInteger(offset + 2)));
                    offset += 4;
                }
            }
            bitmap = cropAndScale(bitmap);
            // Unlike the Loader paths, this caches and reports directly, without BitmapResultTask.
            this.cachedBitmap = bitmap;
            Map map = new Hashtable<>();
            map.put("width", bitmap.getWidth());
            map.put("height", bitmap.getHeight());
            callback.invoke(map);
        } catch (Exception e) {
            errorCallback.invoke(e.getMessage());
        }
    }

    final Bitmap copyBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            // The copy keeps the config and mutability, so cropping and scaling leave the bitmap
            // the source still holds untouched.
            return bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
        }
        return null;
    }

    public final Quality getQuality() {
        return this.quality;
    }

    final Bitmap cropAndScale(Bitmap bitmap) {
        Rect rect = this.cropRect;
        if (rect != null) {
            // The crop rectangle must fit inside the bitmap, or createBitmap throws
            // IllegalArgumentException.
            Bitmap cropped = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
            if (cropped != null) {
                bitmap = cropped;
            }
        }
        return scaleBitmap(bitmap);
    }

    public final void clearBitmap() {
        this.cachedBitmap = null;
    }

    @Override
    public final Bitmap getBitmap() {
        return this.cachedBitmap;
    }

    /**
     * Declaration order matters: decodeOptions treats every constant sorted before HIGH as needing
     * a sampled decode.
     */
    public enum Quality {
        PIXELATED("pixelated"),
        LOW("low"),
        MEDIUM("medium"),
        HIGH("high");

        private final String value;

        private Quality(String value) {
            this.value = value;
        }

        /**
         * Any string that matches no value, including null, falls back to LOW.
         */
        public static final Quality fromValue(String value) {
            for (Quality quality : values()) {
                if (quality.value.equals(value)) {
                    return quality;
                }
            }
            return LOW;
        }
    }
}
