/*
 * Copies each emitted flag into the reset button's enabled state; after a false emission the
 * disabled button ignores taps.
 */
package com.fenvaro.camera.makeup.cam

import databinding.CameraBinding
import kotlinx.coroutines.flow.FlowCollector

internal class ResetEnabledCollector(
    private val binding : CameraBinding
) : FlowCollector<Boolean> {
  override suspend
  fun emit(value: Boolean) = setResetEnabled(value)

  private suspend fun setResetEnabled(enabled: Boolean) {
    binding.btnReset.isEnabled = enabled
  }
}
