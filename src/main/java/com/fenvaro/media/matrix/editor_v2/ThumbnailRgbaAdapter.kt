/*
 * Converts the RGBA buffer returned for a thumbnail request into an ARGB_8888 Bitmap sized by the
 * constructor arguments. When generation fails, the callback receives null.
 */
package com.fenvaro.media.matrix.editor_v2

import android.graphics.Bitmap
import android.graphics.Color
import com.fenvaro.media.matrix.editor_v2.callback.ThumbnailBitmapCallback
import com.fenvaro.media.matrix.editor_v2.callback.ThumbnailCallback

internal class ThumbnailRgbaAdapter(
    private val width: Int,
    private val height: Int,
    private val callback: ThumbnailBitmapCallback
) : ThumbnailCallback {
    override fun onSuccess(rgba: ByteArray) {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        for (y in 0 until height) {
            for (x in 0 until width) {
                // Bytes come in R, G, B, A order and are masked with 0xFF to give 0..255. Since
                // the read row and the write row are both height-1-y, no vertical flip happens. A
                // 3x2 buffer must hold 24 bytes.
                val pos = ((height - 1 - y) * width + x) * 4
                val r = rgba[pos].toInt() and 0xFF
                val g = rgba[pos + 1].toInt() and 0xFF
                val b = rgba[pos + 2].toInt() and 0xFF
                val a = rgba[pos + 3].toInt() and 0xFF

                val color = Color.argb(a, r, g, b)
                bitmap.setPixel(x, height - 1 - y, color)
            }
        }
        callback.onGetThumbnail(bitmap)
    }

    override fun onFailed() {
        callback.onGetThumbnail(null)
    }
}
