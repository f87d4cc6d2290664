package com.dorrobex.image.decode;

import android.graphics.ImageDecoder;
import android.graphics.Rect;
import android.util.Size;

final class DecodeHeaderListener implements ImageDecoder.OnHeaderDecodedListener {
    final BitmapDecoder decoder;

    DecodeHeaderListener(BitmapDecoder bitmapDecoder) {
        this.decoder = bitmapDecoder;
    }

    @Override
    public final void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo imageInfo, ImageDecoder.Source source) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
        int width = imageInfo.getSize().getWidth();
        int height = imageInfo.getSize().getHeight();
        // A missing side follows the aspect ratio of what is kept: the crop region when there is one.
        Rect region = this.decoder.getCropRect() != null ? this.decoder.getCropRect() : new Rect(0, 0, width, height);
        Size size = this.decoder.computeTargetSize(region.width(), region.height());
        if (this.decoder.getCropRect() == null || size == null || this.decoder.getQuality() == BitmapDecoder.Quality.HIGH) {
            decoder.setCrop(this.decoder.getCropRect());
            if (size != null && this.decoder.getQuality() != BitmapDecoder.Quality.HIGH) {
                decoder.setTargetSize(size.getWidth(), size.getHeight());
                return;
            }
            return;
        }
        Rect cropRect = this.decoder.getCropRect();
        // Scale the whole image so that the crop region comes out at the target size.
        float scaleX = (float) size.getWidth() / cropRect.width();
        float scaleY = (float) size.getHeight() / cropRect.height();
        decoder.setTargetSize(Math.round(width * scaleX), Math.round(height * scaleY));
        int left = Math.round(cropRect.left * scaleX);
        int top = Math.round(cropRect.top * scaleY);
        decoder.setCrop(new Rect(left, top, size.getWidth() + left, size.getHeight() + top));
    }
}
