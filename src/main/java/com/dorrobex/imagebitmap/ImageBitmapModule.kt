/*
 * Connects script calls for image bitmaps to BitmapDecoder instances. Creation builds a decoder
 * from an optional source rectangle, an optional resize size and a resize quality. Later
 * dispatched calls fill that decoder from another bitmap, raw RGBA pixels, an encoded buffer or a
 * canvas, and release clears its bitmap. Each load reports its outcome through the onSuccess and
 * onError callbacks taken from the props.
 */
package com.dorrobex.imagebitmap

import android.graphics.Rect
import com.dorrobex.engine.bridge.ArrayBufferUtils
import com.dorrobex.engine.bridge.Callback
import com.dorrobex.referer.bridge.ModuleCall
import com.dorrobex.referer.module.BaseModule
import com.dorrobex.image.decode.BitmapDecoder
import com.dorrobex.referer.Props
import com.dorrobex.referer.RefererContract
import com.eclipsesource.v8.utils.TypedArray

open class ImageBitmapModule(referer: RefererContract) : BaseModule(referer) {
    override fun createImageBitmap(name: String, props: Props): Any? = newImageBitmap(name, props)

    override fun dispatchCall(target: Any?, name: String, props: Props, call: ModuleCall): Any? =
            dispatchCall(target as BitmapDecoder, name, props, call)

    override fun release(target: Any?) = releaseBitmap(target as BitmapDecoder)

    override fun getModuleName(): String = "\$imagebitmap"

    fun newImageBitmap(name: String, args: Props): BitmapDecoder {
        // Source rectangle is given as origin plus size
        val rect = args.getProps("rect")?.run {
            // Example: sx=10, sy=20, sw=30, sh=40 gives Rect(10, 20, 40, 60). If "rect" is
            // present, all four keys must be too, or the non-null assertions throw.
            val sx = getInteger("sx")!!
            val sy = getInteger("sy")!!
            Rect(sx, sy, getInteger("sw")!! + sx, getInteger("sh")!! + sy)
        }
        // Either resize value may be null and is passed on as is.
        val resizeWidth = args.getInteger("resizeWidth")
        val resizeHeight = args.getInteger("resizeHeight")
        // A missing or unrecognised quality string falls back to LOW.
        val quality = BitmapDecoder.Quality.fromValue(args.getString("resizeQuality")) ?: BitmapDecoder.Quality.LOW
        return BitmapDecoder(getReferer(), rect, resizeWidth, resizeHeight, quality)
    }

    /**
     * The bitmap is the target that newImageBitmap created. Unknown names and handled calls both
     * return null, so results reach the script only through the callbacks.
     */
    fun dispatchCall(bitmap: BitmapDecoder, name: String, props: Props, call: ModuleCall): Any? {
        val onSuccess = props.getObject("onSuccess") as Callback?
        val onError = props.getObject("onError") as Callback?
        when (name) {
            "loadImageBitmap" -> {
                // Here "image" holds an id string that is resolved to a registered BitmapDecoder,
                // not image data.
                val currentBitmap: BitmapDecoder? = findObject(props.getString("image"), BitmapDecoder::class.java)
                if (currentBitmap != null) {
                    bitmap.decodeFrom(currentBitmap, onSuccess, onError)
                } else {
                    // This branch needs onError to be supplied, or the assertion throws.
                    onError!!.invoke("Could not find ImageBitmap to create ImageBitmap from")
                }
            }
            "loadImageData" -> {
                val rgba = props.getObject("image") as TypedArray
                val width = props.getInteger("width")!!
                val height = props.getInteger("height")!!
                // Width and height are required, and the pixel data is read from the underlying V8
                // typed array.
                bitmap.decodePixels(rgba.getV8TypedArray(), width, height, onSuccess, onError)
                rgba.getV8TypedArray().close()
            }
            "loadEncodedImage" -> {
                // The "image" entry is read as an ArrayBuffer holding encoded image bytes.
                val arrayBuffer = ArrayBufferUtils.getArrayBuffer(props, "image")
                bitmap.decodeBuffer(arrayBuffer, onSuccess, onError)
                arrayBuffer.close()
            }
            "loadCanvas" -> {
                // As with loadImageBitmap, "image" is an id, resolved here to a Canvas.
                val canvas = findObject(props.getString("image"), Canvas::class.java)
                if (canvas != null) {
                    bitmap.decodeView(canvas, onSuccess, onError)
                } else {
                    onError!!.invoke("Could not find Canvas to create ImageBitmap from")
                }
            }
            else ->
                return null
        }
        return null
    }

    fun releaseBitmap(bitmap: BitmapDecoder) = bitmap.clearBitmap()
}
