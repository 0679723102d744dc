package com.fenvaro.camera.makeup.data.sticker

import Ze.c_2
import androidx.annotation.Keep

/**
 * Header entry. Each field reads the JSON key named beside it.
 */
@Keep
data class StickerJsonHead(
    @c_2("version") val version: Int,
    @c_2("category_number") val categoryNumber: Int,
    @c_2("bundle_type_number") val bundleTypeNumber: Int,
    @c_2("sticker_sum") val stickerSum: Int,
)
