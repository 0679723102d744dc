package com.fenvaro.media.matrix.editor_v2.callback

/**
 * Raw result of a native mosaic request: the grid buffer at the requested size and the gauss
 * buffer at 16 times each dimension, both RGBA.
 */
interface MosaicThumbnailCallback {
    fun onSuccess(grid: ByteArray, gauss: ByteArray)

    fun onFailed()
}
