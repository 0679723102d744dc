/*
 * Runs the base onTransitionEnd handling for a transition, then hides the black preview cover with INVISIBLE,
 * which keeps its layout space.
 */
package com.fenvaro.camera.makeup.cam

import android.view.View
import databinding.CameraBinding
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter

internal class PreviewCoverTransitionListener(
    private val binding : CameraBinding
) : TransitionListenerAdapter() {
  override fun onTransitionEnd(transition: Transition) {
      super.onTransitionEnd(transition)
      binding.previewBlackCover.visibility = View.INVISIBLE
  }
}
