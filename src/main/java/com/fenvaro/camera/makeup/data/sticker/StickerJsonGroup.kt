package com.fenvaro.camera.makeup.data.sticker

import model.StickerEntity
import Ze.c_2
import androidx.annotation.Keep
import com.fenvaro.camera.makeup.data.entities.StickerCategoryEntity

@Keep
data class StickerJsonGroup(
    @c_2("header") val header: List<StickerJsonHead>,
    @c_2("sticker_categories") val stickerCategories: List<StickerCategoryEntity>,
    @c_2("stickers") val stickers: List<StickerEntity>
)
