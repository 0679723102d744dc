/*
 * Shows the camera grid view when the flag is true and sets it GONE when it is false, so a hidden
 * grid takes no layout space.
 */
package com.fenvaro.camera.makeup.cam

import android.view.View
import databinding.CameraBinding
import kotlinx.coroutines.flow.FlowCollector

internal class GridVisibilityCollector(
    private val binding : CameraBinding
) : FlowCollector<Boolean> {
  override suspend
  fun emit(value: Boolean) = setGridVisible(value)

  private suspend
  fun setGridVisible(visible: Boolean) {
      with(binding.cameraGridView) {
          visibility = if (visible) View.VISIBLE else View.GONE
      }
  }
}
