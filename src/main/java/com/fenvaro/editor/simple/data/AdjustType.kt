/*
 * Enumerates the image adjustments the editor offers, each with an integer slider range, a
 * default, and an icon and title resource. AdjustModel pairs one of these types with a float
 * progress and an enable flag. Ranges come in two shapes: most entries run symmetrically from -100
 * to 100, while sharpness, shadows, blurry and film grain run from 0 to 100. Because every default
 * is 0, the default sits mid-range for the symmetric entries and at the lower bound for the
 * one-sided ones.
 */
package com.fenvaro.editor.simple.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.resources6.DrawableIds
import app.resources6.StringIds

enum class AdjustType(
    val min: Int,
    val max: Int,
    val default: Int,
    @param:DrawableRes val iconRes: Int,
    @param:StringRes val titleRes: Int
) {
    // 亮度
    ADJUST_ITEM_LIGHTNESS(
        -100,
        100,
        0,
        iconRes = DrawableIds.DRAWABLE_ICON_ADJUST_LIGHTNESS,
        titleRes = StringIds.STRING_TITLE_ADJUST_LIGHTNESS
    ),

    // 对比度
    ADJUST_ITEM_CONTRAST(
        -100,
        100,
        0,
        iconRes = DrawableIds.DRAWABLE_ICON_ADJUST_CONTRAST,
        titleRes = StringIds.STRING_TITLE_ADJUST_CONTRAST
    ),

    // 饱和度
    ADJUST_ITEM_SATURATION(
        -100,
        100,
        0,
        iconRes = DrawableIds.DRAWABLE_ICON_ADJUST_SATURATION,
        titleRes = StringIds.STRING_TITLE_ADJUST_SATURATION
    ),

    // 色温
    ADJUST_ITEM_TEMP(
        -100,
        100,
        0,
        iconRes = DrawableIds.DRAWABLE_ICON_ADJUST_TEMP,
        titleRes = StringIds.STRING_TITLE_ADJUST_TEMP
    ),

    // 鲜明度
    ADJUST_ITEM_VIVIDNESS(
        -100,
        100,
        0,
        iconRes = DrawableIds.DRAWABLE_ICON_ADJUST_VIVIDNESS,
        titleRes = StringIds.STRING_TITLE_ADJUST_VIVIDNESS
    ),

    // 清晰度
    ADJUST_ITEM_SHARPNESS(
        0,
        100,
        0,
        iconRes = DrawableIds.DRAWABLE_ICON_ADJUST_SHARPNESS,
        titleRes = StringIds.STRING_TITLE_ADJUST_SHARPNESS
    ),

    // 色调
    ADJUST_ITEM_HUE(
        -100,
        100,
        0,
        iconRes = DrawableIds.DRAWABLE_ICON_ADJUST_HUE,
        titleRes = StringIds.STRING_TITLE_ADJUST_HUE
    ),

    // 阴影
    ADJUST_ITEM_SHADOWS(
        0,
        100,
        0,
        iconRes = DrawableIds.DRAWABLE_ICON_ADJUST_SHADOWS,
        titleRes = StringIds.STRING_TITLE_ADJUST_SHADOWS
    ),

    // 曝光
    ADJUST_ITEM_EXPOSURE(
        -100,
        100,
        0,
        iconRes = DrawableIds.DRAWABLE_ICON_ADJUST_EXPOSURE,
        titleRes = StringIds.STRING_TITLE_ADJUST_EXPOSURE
    ),

    // 模糊
    ADJUST_ITEM_BLURRY(
        0,
        100,
        0,
        iconRes = DrawableIds.DRAWABLE_ICON_ADJUST_BLURRY,
        titleRes = StringIds.STRING_TITLE_ADJUST_BLURRY
    ),

    // 颗粒
    ADJUST_ITEM_FILM_GRAIN(
        0,
        100,
        0,
        iconRes = DrawableIds.DRAWABLE_ICON_ADJUST_FILM_GRAIN,
        titleRes = StringIds.STRING_TITLE_ADJUST_FILM_GRAIN
    ),

    // 黑白
    ADJUST_ITEM_BW(
        -100,
        100,
        0,
        iconRes = DrawableIds.DRAWABLE_ICON_ADJUST_BW,
        titleRes = StringIds.STRING_TITLE_ADJUST_BW
    ),
}
