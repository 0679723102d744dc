/*
 * Applies mode pairs to the fragment. A pending mode wins and is applied with false. Otherwise the
 * current mode is applied with true, after a "bs" sticker is cleared when the mode is not 2.
 */
package com.fenvaro.camera.makeup.cam

import kotlinx.coroutines.flow.FlowCollector
import sticker.StickerItem2

internal class ModePairCollector(
    private val fragment : CameraFragment
) : FlowCollector<Pair<Int, Int?>> {
  override suspend
  fun emit(value: Pair<Int, Int?>) = collectZoomState(value)

  private suspend fun collectZoomState(state: Pair<Int, Int?>) {
    val mode = state.first
    val pendingMode = state.second
    when {
      pendingMode != null -> fragment.applyMode(pendingMode, false)
      else -> {
        // For example, (1, null) with the "bs" StickerItem2 selected clears both selections and
        // then calls applyMode(1, true), while (1, 3) only calls applyMode(3, false).
        if (mode != 2) {
          fragment.editorViewModel.selectedStickerFlow.value?.let {
            if (it is StickerItem2 && it.id == "bs") {
              fragment.stickerSelection.update(null)
              fragment.editorViewModel.clearSelection()
            }
          }
        }
        fragment.applyMode(mode, true)
      }
    }
  }
}
