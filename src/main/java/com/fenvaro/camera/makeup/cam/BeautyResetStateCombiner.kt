/*
 * Chooses which change flag drives the beauty reset: shapeChanged under Shape, skinChanged under
 * Skin, and false for every other category.
 */
package com.fenvaro.camera.makeup.cam

import com.fenvaro.camera.makeup.cam.CameraFragment.Category

internal class BeautyResetStateCombiner {
  suspend operator fun invoke(
      skinChanged: Boolean,
      shapeChanged: Boolean,
      category: Category
  ) = when (category) {
      Category.Shape -> shapeChanged
      Category.Skin -> skinChanged
      else -> false
  }
}
