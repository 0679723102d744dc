/*
 * Root object that Gson fills from the sticker JSON: header entries, categories and stickers, each
 * bound to its SerializedName key, with @Keep preserving it from shrinking.
 */
package com.fenvaro.camera.makeup.data.sticker

import sticker.StickerEntity
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import com.fenvaro.camera.makeup.data.entities.StickerCategoryEntity

@Keep
data class StickerJsonGroup(
    @SerializedName("header") val header: List<StickerJsonHead>,
    @SerializedName("sticker_categories") val stickerCategories: List<StickerCategoryEntity>,
    @SerializedName("stickers") val stickers: List<StickerEntity>
)
