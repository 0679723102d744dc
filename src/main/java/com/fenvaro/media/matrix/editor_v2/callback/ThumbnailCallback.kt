package com.fenvaro.media.matrix.editor_v2.callback

/**
 * Raw result of a native thumbnail request: a tightly packed RGBA buffer, rows bottom to top.
 */
interface ThumbnailCallback {
    fun onSuccess(rgba: ByteArray)

    fun onFailed()
}
