package com.fenvaro.slideshow.editor.ui

import com.fenvaro.slideshow.editor.data.SimpleMedia

/** Outcome of re-adding a cropped or replaced media. */
interface CropResult {
    class Success(val media: SimpleMedia) : CropResult

    object Failure : CropResult
}
