/*
 * Detaches itself on the first layout change it sees, then builds the camera tip inside the
 * sub-fragment container and assigns the result to fragment.sub.
 */
package com.fenvaro.camera.makeup.cam

import android.view.View
import res.R

internal class SubContainerTipRelayoutListener(
    private val fragment : CameraFragment
) : View.OnLayoutChangeListener {
  override fun onLayoutChange(
      view: View?,
      left: Int,
      top: Int,
      right: Int,
      bottom: Int,
      oldLeft: Int,
      oldTop: Int,
      oldRight: Int,
      oldBottom: Int
  ) {
      // Removing the listener before building the tip means each registration produces at most one
      // tip.
      view?.removeOnLayoutChangeListener(this)
      with(fragment.viewBinding) {
          val container = cameraSubFragmentContainer
          val text = fragment.resources.getString(R.string.camera_tip)
          // Integer division by -2 centres the tip horizontally, so a 301 px width gives -150; the
          // y offset is read from camera_tip_offset.
          fragment.sub = fragment.createSubFragment(
              container,
              text,
              xOffset = fragment.resources.getDimensionPixelSize(R.dimen.camera_tip_width) / -2,
              yOffset = fragment.resources.getDimensionPixelSize(R.dimen.camera_tip_offset)
          )
      }
  }
}
