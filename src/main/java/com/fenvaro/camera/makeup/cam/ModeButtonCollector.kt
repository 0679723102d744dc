/*
 * Drives the mode button's selected state inversely: an emitted true leaves the button unselected,
 * and false selects it.
 */
package com.fenvaro.camera.makeup.cam

import databinding.CameraBinding
import kotlinx.coroutines.flow.FlowCollector

internal class ModeButtonCollector(
    private val binding : CameraBinding
) : FlowCollector<Boolean> {
  override suspend
  fun emit(value: Boolean) = setSelected(value)

  private suspend
  fun setSelected(selected: Boolean) {
      binding.modeBtn.isSelected = !selected
  }
}
