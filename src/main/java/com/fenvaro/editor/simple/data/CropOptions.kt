/*
 * Lists the crop ratio choices. The first has a 0:0 ratio and its own icon, while the rest pass -1
 * as the icon and give a width:height pair with two float sizes. These sizes roughly match the
 * ratio, for example 70/39.3 ≈ 1.78 ≈ 16/9.
 */
package com.fenvaro.editor.simple.data

import app.resources6.DrawableIds

val CROP_OPTIONS = listOf(
    CropRatio(DrawableIds.DRAWABLE_ICON_CROP_FREE, 0, 0, 50F, 50F),
    CropRatio(-1, 1, 1, 50F, 50F),
    CropRatio(-1, 16, 9, 70F, 39.3F),
    CropRatio(-1, 9, 16, 39.3F, 70F),
    CropRatio(-1, 3, 4, 40F, 54F),
    CropRatio(-1, 4, 3, 54F, 40F),
    CropRatio(-1, 2, 3, 35F, 54F),
    CropRatio(-1, 3, 2, 54F, 35F),
    CropRatio(-1, 2, 1, 70F, 35F),
    CropRatio(-1, 1, 2, 35F, 70F)
)
