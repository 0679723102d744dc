/*
 * Describes a sticker bitmap by integer center and size plus float rotation.
 */
package com.fenvaro.media.matrix.editor_v2.data

import android.graphics.Bitmap

data class StickerInfo(
    var bitmap: Bitmap,
    var centerX: Int,
    var centerY: Int,
    var width: Int,
    var height: Int,
    var rotate: Float
)
