/*
 * Drives the $imagebitmap element. create takes crop and resize options, then an invoked load
 * method (from RGBA data, encoded bytes, another ImageBitmap or a canvas) reports through the
 * onSuccess or onError callback passed in its props. Every callback stores its argument in result,
 * so each assertion reads the outcome of the latest call, and assertSize checks the reported size
 * against the decoder's real bitmap. The tests also cover how resizeQuality names map to quality
 * values, the error messages, and that removing the element clears its bitmap.
 */
package com.dorrobex.imagebitmap;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.dorrobex.engine.bridge.Callback;
import com.dorrobex.image.decode.BitmapDecoder;
import com.dorrobex.referer.Pages;
import com.dorrobex.referer.Props;
import com.dorrobex.referer.bridge.ModuleCall;
import com.dorrobex.referer.event.ViewHierarchy;
import com.eclipsesource.v8.V8ArrayBuffer;
import com.eclipsesource.v8.V8TypedArray;
import com.eclipsesource.v8.utils.TypedArray;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // LEGACY ImageDecoder ignores crops
public class ImageBitmapModuleTest {
    final ViewHierarchy h = Pages.start().getViewHierarchy();
    /**
     * Holds a map with width and height after success, or the message string after an error. The
     * assertions read it right after invoke, which relies on the callbacks running within that
     * call.
     */
    Object result;

    /** Props with the script's callbacks; what they get lands in result. */
    Props call(Object... kv) {
        Props p = new Props().set("onSuccess", (Callback) a -> result = a[0]).set("onError", (Callback) a -> result = a[0]);
        for (int i = 0; i < kv.length; i += 2) p.set((String) kv[i], kv[i + 1]);
        return p;
    }

    BitmapDecoder load(String id, Props create, String method, Object... kv) {
        BitmapDecoder b = (BitmapDecoder) h.create("$imagebitmap", id, create);
        // The ModuleCall passed is an empty anonymous subclass.
        h.invoke(id, method, call(kv), new ModuleCall() { });
        return b;
    }

    /** loadImageData's props: one row of RGBA pixels. */
    Object[] row(int... colors) {
        ByteBuffer bytes = ByteBuffer.allocate(colors.length * 4);
        // Writes each pixel as R, G, B, A bytes taken from the ARGB color int.
        for (int c : colors) bytes.put((byte) Color.red(c)).put((byte) Color.green(c)).put((byte) Color.blue(c)).put((byte) Color.alpha(c));
        return new Object[]{"image", new TypedArray(new V8TypedArray(bytes)), "width", colors.length, "height", 1};
    }

    /** An 8x8 image, quadrants red, green / blue, white, encoded. */
    V8ArrayBuffer encoded(Bitmap.CompressFormat format) {
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        int[] q = {Color.RED, Color.GREEN, Color.BLUE, Color.WHITE};
        // i % 8 / 4 is 0 for the left half and 1 for the right, and i / 32 * 2 is 0 for the top
        // half and 2 for the bottom. For example, i = 37 is x 5, y 4, giving index 1 + 2 = 3,
        // which is white at the bottom right.
        for (int i = 0; i < 64; i++) b.setPixel(i % 8, i / 8, q[i % 8 / 4 + i / 32 * 2]);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(format, 100, out);
        return new V8ArrayBuffer(ByteBuffer.wrap(out.toByteArray()));
    }

    Props crop(int sx, int sy, int sw, int sh) {
        return new Props().set("rect", new Props().set("sx", sx).set("sy", sy).set("sw", sw).set("sh", sh));
    }

    /**
     * Checks both the size reported to the script and the decoder's actual bitmap.
     */
    void assertSize(int w, int h, BitmapDecoder b) {
        assertEquals(w, ((Map<?, ?>) result).get("width"));
        assertEquals(h, ((Map<?, ?>) result).get("height"));
        assertEquals(w + "x" + h, b.getBitmap().getWidth() + "x" + b.getBitmap().getHeight());
    }

    @Test
    public void createImageBitmapCropsResizesAndNamesQuality() {
        // The crop keeps 2 by 1 pixels from x 1 (green, blue). resizeWidth 4 keeps the 2:1 aspect
        // ratio, giving 4 by 2. Pixelated scaling keeps hard edges, so x 1 is still green and x 2
        // is blue.
        Props p = crop(1, 0, 2, 1).set("resizeWidth", 4).set("resizeQuality", "pixelated");
        BitmapDecoder b = load("b1", p, "loadImageData", row(Color.RED, Color.GREEN, Color.BLUE, Color.WHITE));
        assertSize(4, 2, b);
        assertEquals(Color.GREEN, b.getBitmap().getPixel(1, 1));
        assertEquals(Color.BLUE, b.getBitmap().getPixel(2, 0));
        // With only resizeHeight 3, the width follows the 2:1 crop and becomes 6.
        assertSize(6, 3, load("b2", crop(1, 0, 2, 1).set("resizeHeight", 3), "loadImageData", row(0, 0, 0)));
        String[] names = {"pixelated", "low", "medium", "high", "best", null};
        // "best" and a missing quality both come out as LOW.
        String[] want = {"PIXELATED", "LOW", "MEDIUM", "HIGH", "LOW", "LOW"};
        for (int i = 0; i < names.length; i++) {
            Object q = h.create("$imagebitmap", "q", new Props().set("resizeQuality", names[i]));
            assertEquals(want[i], ((BitmapDecoder) q).getQuality().name());
        }
    }

    @Test
    public void loadImageDataKeepsRgbaPixels() {
        BitmapDecoder b = load("b1", new Props(), "loadImageData", row(0xff102030, 0xff405060));
        assertSize(2, 1, b);
        assertEquals(0xff405060, b.getBitmap().getPixel(1, 0));
    }

    @Test
    public void loadEncodedImageDecodesCropsAndScales() {
        // With no options, the JPEG keeps its 8 by 8 size.
        assertSize(8, 8, load("j", new Props(), "loadEncodedImage", "image", encoded(Bitmap.CompressFormat.JPEG)));
        for (String quality : new String[]{"low", "high"}) {
            // The crop is the all-white bottom-right quadrant, so at either quality the scaled 2
            // by 2 result starts with white.
            Props p = crop(4, 4, 4, 4).set("resizeWidth", 2).set("resizeHeight", 2).set("resizeQuality", quality);
            BitmapDecoder b = load(quality, p, "loadEncodedImage", "image", encoded(Bitmap.CompressFormat.PNG));
            assertSize(2, 2, b);
            assertEquals(quality, Color.WHITE, b.getBitmap().getPixel(0, 0));
        }
        // The right half is 4 by 8, green on top and white below. A width of 2 scales it to 2 by 4
        // with the same colors at the corners.
        Props p = crop(4, 0, 4, 8).set("resizeWidth", 2);
        BitmapDecoder b = load("m", p, "loadEncodedImage", "image", encoded(Bitmap.CompressFormat.PNG));
        assertSize(2, 4, b);
        assertEquals(Color.GREEN, b.getBitmap().getPixel(0, 0));
        assertEquals(Color.WHITE, b.getBitmap().getPixel(1, 3));
    }

    @Test
    public void loadImageBitmapCopiesAnotherOrFails() {
        load("a", new Props(), "loadImageData", row(Color.RED, Color.BLUE));
        // Copies from element "a", and the 1 by 1 crop at x 1 picks its second pixel, blue.
        BitmapDecoder b = load("b", crop(1, 0, 1, 1), "loadImageBitmap", "image", "a");
        assertSize(1, 1, b);
        assertEquals(Color.BLUE, b.getBitmap().getPixel(0, 0));
        // An id with no ImageBitmap behind it goes to onError.
        load("c", new Props(), "loadImageBitmap", "image", "none");
        assertEquals("Could not find ImageBitmap to create ImageBitmap from", result);
    }

    @Test
    public void loadCanvasTakesWhatItDrewOrFails() {
        // A canvas laid out at 3 by 2 with a green background gives a 3 by 2 bitmap that is green
        // to the far corner.
        View c = (View) h.create("canvas", "cv", new Props().set("backgroundColor", "#00ff00"));
        c.layout(0, 0, 3, 2);
        BitmapDecoder b = load("b", new Props(), "loadCanvas", "image", "cv");
        assertSize(3, 2, b);
        assertEquals(Color.GREEN, b.getBitmap().getPixel(2, 1));
        load("c", new Props(), "loadCanvas", "image", "none");
        assertEquals("Could not find Canvas to create ImageBitmap from", result);
    }

    @Test
    public void badBytesFailAndReleaseClears() {
        // Four bytes that are no image format end in the generic load error.
        ByteBuffer junk = ByteBuffer.wrap(new byte[]{1, 2, 3, 4});
        load("x", new Props(), "loadEncodedImage", "image", new V8ArrayBuffer(junk));
        assertEquals("Could not load ImageBitmap", result);
        BitmapDecoder b = load("b", new Props(), "loadImageData", row(Color.RED));
        // Removing the element releases its bitmap, and getBitmap then returns null.
        h.remove("b");
        assertNull(b.getBitmap());
    }
}
