/*
 * Ordered crop presets: the first passes a drawable id and 0, 0; the rest pass -1, a ratio pair
 * and two floats in that proportion, e.g. 16, 9 with 70 and 39.3.
 */
package com.fenvaro.slideshow.editor.data

import app.res.DrawableIds

val CROP_OPTIONS = listOf(
    CropRatio(DrawableIds.cropFree, 0,0, 50f, 50f ),
    CropRatio(-1, 1, 1, 50f, 50f ),
    CropRatio(-1,16, 9, 70f, 39.3f ),
    CropRatio(-1,9,16, 39.3f, 70f ),
    CropRatio(-1,3,4, 40f, 54f ),
    CropRatio(-1,4,3, 54f, 40f ),
    CropRatio(-1,2,3, 35f, 54f ),
    CropRatio(-1,3,2, 54f, 35f ),
    CropRatio(-1,2,1, 70f, 35f),
    CropRatio(-1,1,2, 35f, 70f ),
)
