/*
 * Combines the current options with the active category into a (category, sliderVisible) pair, the
 * shape ControlsVisibilityCollector consumes.
 */
package com.fenvaro.camera.makeup.cam

import com.fenvaro.camera.makeup.cam.CameraFragment.Category
import look.FilterOption
import app.makeup.look.Makeup
import app.makeup.look.ShapeOption
import app.makeup.look.SkinOption

internal class SliderStateCombiner {
  suspend operator fun invoke(
      makeup: Makeup?,
      shape: ShapeOption?,
      skin: SkinOption?,
      filter: FilterOption?,
      category: Category
  ) = Pair(
      category,
      when (category) {
          Category.Makeup -> makeup != null
          Category.Shape -> shape != null
          Category.Skin -> skin != null
          // The filter keyed "origin" counts as no filter and hides the slider. Categories not
          // listed here, such as None or Sticker, always hide it.
          Category.Filter -> filter != null && filter.key != "origin"
          else -> false
      }
  )
}
