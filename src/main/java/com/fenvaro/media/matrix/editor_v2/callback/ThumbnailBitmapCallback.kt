package com.fenvaro.media.matrix.editor_v2.callback

import android.graphics.Bitmap

/**
 * A thumbnail as a bitmap; null when the engine could not make one.
 */
interface ThumbnailBitmapCallback {
    fun onGetThumbnail(bitmap: Bitmap?)
}
