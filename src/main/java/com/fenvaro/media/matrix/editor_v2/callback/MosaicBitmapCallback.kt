package com.fenvaro.media.matrix.editor_v2.callback

import android.graphics.Bitmap

/**
 * The two mosaic layers of an image as bitmaps.
 */
interface MosaicBitmapCallback {
    fun onGetMosaic(gridMosaic: Bitmap, gaussMosaic: Bitmap)

    fun onFailed()
}
