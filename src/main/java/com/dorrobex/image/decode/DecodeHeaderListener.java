/*
 * Configures ImageDecoder once the image header is known, applying the BitmapDecoder's crop and
 * target size and choosing software allocation.
 */
package com.dorrobex.image.decode;

import android.graphics.ImageDecoder;
import android.graphics.Rect;
import android.util.Size;

final class DecodeHeaderListener implements ImageDecoder.OnHeaderDecodedListener {
    final BitmapDecoder bitmapDecoder;

    DecodeHeaderListener(BitmapDecoder bitmapDecoder) {
        this.bitmapDecoder = bitmapDecoder;
    }

    @Override
    public final void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo imageInfo, ImageDecoder.Source source) {
        // A software bitmap allows pixel access, which hardware-backed bitmaps do not.
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
        int width = imageInfo.getSize().getWidth();
        int height = imageInfo.getSize().getHeight();
        // A missing side follows the aspect ratio of what is kept: the crop region when there is one.
        Rect region = this.bitmapDecoder.getCropRect() != null ? this.bitmapDecoder.getCropRect() : new Rect(0, 0, width, height);
        Size size = this.bitmapDecoder.computeTargetSize(region.width(), region.height());
        // With no crop, no target size, or HIGH, only the crop is set, plus the target size when
        // not HIGH; HIGH thus decodes at full size and BitmapDecoder scales afterwards.
        if (this.bitmapDecoder.getCropRect() == null || size == null || this.bitmapDecoder.getQuality() == BitmapDecoder.Quality.HIGH) {
            decoder.setCrop(this.bitmapDecoder.getCropRect());
            if (size != null && this.bitmapDecoder.getQuality() != BitmapDecoder.Quality.HIGH) {
                decoder.setTargetSize(size.getWidth(), size.getHeight());
                return;
            }
            return;
        }
        Rect cropRect = this.bitmapDecoder.getCropRect();
        // Scale the whole image so that the crop region comes out at the target size.
        float scaleX = (float) size.getWidth() / cropRect.width();
        float scaleY = (float) size.getHeight() / cropRect.height();
        // ImageDecoder crops after scaling, so the crop is moved into scaled coordinates. Example:
        // a 1000x800 image, crop (100,200,500,600) and target width 200 give size 200x200 and
        // scale 0.5, so the target is 500x400 and the crop is (50,100,250,300).
        decoder.setTargetSize(Math.round(width * scaleX), Math.round(height * scaleY));
        int left = Math.round(cropRect.left * scaleX);
        int top = Math.round(cropRect.top * scaleY);
        decoder.setCrop(new Rect(left, top, size.getWidth() + left, size.getHeight() + top));
    }
}
