/*
 * Acts on a sticker's state code. Code 2 selects the sticker in the fragment's editor view model,
 * code 3 shows a short sticker-unavailable toast, and any other code is ignored.
 */
package com.fenvaro.camera.makeup.cam

import android.widget.Toast
import res.R
import sticker.StickerItem2

internal class StickerStateHandler(
    private val fragment : CameraFragment,
    private val sticker : StickerItem2
) {
  suspend operator fun invoke(state: Int) = when (state) {
    2 -> {
      fragment.editorViewModel.selectSticker(
          sticker
      )
    }

    3 -> {
      Toast.makeText(fragment.requireContext(), R.string.sticker_unavailable, Toast.LENGTH_SHORT).show()
    }

    else -> {}
  }
}
