package app.bitmap

import android.graphics.Bitmap

/**
 * Prepares a bitmap for the editing engine, which reads stickers as 8-bit RGBA pixels: a bitmap
 * already in ARGB_8888 is returned as it is, any other config is copied into a new ARGB_8888 one.
 */
object BitmapProcessor {
    fun process(bitmap: Bitmap): Bitmap {
        if (bitmap.config == Bitmap.Config.ARGB_8888) {
            return bitmap
        }
        return bitmap.copy(Bitmap.Config.ARGB_8888, false)
    }
}
