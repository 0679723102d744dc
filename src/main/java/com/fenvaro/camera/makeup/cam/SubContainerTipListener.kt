/*
 * Acts as a one-shot layout listener. On the first layout change it detaches itself and creates
 * the camera tip in the sub-fragment container, storing the result in fragment.sub.
 */
package com.fenvaro.camera.makeup.cam

import android.view.View
import res.R

internal class SubContainerTipListener(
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
      // Detaching first keeps later layout passes from creating more tips.
      view?.removeOnLayoutChangeListener(this)
      with(fragment.viewBinding) {
          val container = cameraSubFragmentContainer
          val text = fragment.resources.getString(R.string.camera_tip)
          // The x offset is minus half the tip width, so a 200 px width gives -100; the y offset
          // is the camera_tip_offset dimension.
          fragment.sub = fragment.createSubFragment(
              container,
              text,
              xOffset = fragment.resources.getDimensionPixelSize(R.dimen.camera_tip_width) / -2,
              yOffset = fragment.resources.getDimensionPixelSize(R.dimen.camera_tip_offset)
          )
      }
  }
}
