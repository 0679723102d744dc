/*
 * One header entry of the sticker JSON. Gson maps each snake_case key onto the Int field named
 * beside it.
 */
package com.fenvaro.camera.makeup.data.sticker

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class StickerJsonHead(
    @SerializedName("version") val version: Int,
    @SerializedName("category_number") val categoryNumber: Int,
    @SerializedName("bundle_type_number") val bundleTypeNumber: Int,
    @SerializedName("sticker_sum") val stickerSum: Int,
)
