/*
 * Copies each emitted value straight into the camera view's maxVideoDuration with no conversion or
 * bounds check, so values must arrive in the unit the view expects.
 */
package com.fenvaro.camera.makeup.cam

import databinding.CameraBinding
import kotlinx.coroutines.flow.FlowCollector

internal class MaxVideoDurationCollector(
    private val binding : CameraBinding
) : FlowCollector<Int> {
  override suspend fun emit(value: Int) = setMaxVideoDuration(value)

  private suspend fun setMaxVideoDuration(duration: Int) {
    binding.cameraView.maxVideoDuration = duration
  }
}
