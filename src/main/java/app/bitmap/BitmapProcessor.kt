package app.bitmap

import android.graphics.Bitmap

/**
 * Prepares a bitmap for the editing engine, which reads stickers as RGBA pixels: a bitmap in
 * another configuration (or a hardware one) is copied to ARGB_8888; one already in ARGB_8888 is
 * returned as it is.
 */
object BitmapProcessor {
    fun process(bitmap: Bitmap): Bitmap {
        if (bitmap.config == Bitmap.Config.ARGB_8888) return bitmap
        return bitmap.copy(Bitmap.Config.ARGB_8888, false) ?: bitmap
    }
}
