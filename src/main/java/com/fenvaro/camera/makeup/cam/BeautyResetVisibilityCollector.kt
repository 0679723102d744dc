/*
 * Shows the beauty reset button when the emitted flag is true and sets it GONE otherwise, so a
 * hidden button frees its layout space.
 */
package com.fenvaro.camera.makeup.cam

import android.view.View
import databinding.CameraBinding
import kotlinx.coroutines.flow.FlowCollector

internal class BeautyResetVisibilityCollector(
    private val binding : CameraBinding
) : FlowCollector<Boolean> {
  override suspend
  fun emit(value: Boolean) = setBeautyResetVisible(value)

  private suspend
  fun setBeautyResetVisible(visible: Boolean) {
      binding.btnBeautyReset.visibility = if (visible) {
          View.VISIBLE
      } else View.GONE
  }
}
