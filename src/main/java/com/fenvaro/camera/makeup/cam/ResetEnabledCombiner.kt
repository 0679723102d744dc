/*
 * Enables reset only when no label is selected and the active category is neither None nor
 * Sticker. For example, a null label under Skin gives true.
 */
package com.fenvaro.camera.makeup.cam

import com.fenvaro.camera.makeup.cam.CameraFragment.Category
import app.makeup.look.LabelItem

internal class ResetEnabledCombiner {
  suspend operator fun invoke(
      label: LabelItem?,
      category: Category
  ) = when {
      label == null && category != Category.None &&
          category != Category.Sticker -> true

      else -> false
  }
}
