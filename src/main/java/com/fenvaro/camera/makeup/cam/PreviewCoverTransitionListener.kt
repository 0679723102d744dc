/*
 * Runs the base h handling for a transition, then hides the black preview cover with INVISIBLE,
 * which keeps its layout space.
 */
package com.fenvaro.camera.makeup.cam

import android.view.View
import databinding.CameraBinding
import m2.k_2
import m2.r_2

internal class PreviewCoverTransitionListener(
    private val binding : CameraBinding
) : r_2() {
  override fun h(transition: k_2) {
      super.h(transition)
      binding.previewBlackCover.visibility = View.INVISIBLE
  }
}
