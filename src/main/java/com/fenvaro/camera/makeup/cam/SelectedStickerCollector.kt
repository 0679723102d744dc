/*
 * Reacts to the selected sticker in three steps. It mirrors a StickerItem into the fragment's
 * stickerSelection, and anything else clears that selection. It then shows or hides the sticker's
 * description. Finally it either flashes the size notice and calls requestSize(2), or hides the
 * notice and calls fetchSize().
 */
package com.fenvaro.camera.makeup.cam

import android.view.View
import androidx.lifecycle.lifecycleScope
import databinding.CameraBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sticker.StickerBase
import sticker.StickerItem
import sticker.StickerItem2

internal class SelectedStickerCollector(
    private val fragment : CameraFragment,
    private val binding : CameraBinding
) : FlowCollector<StickerBase?> {
  override suspend
  fun emit(value: StickerBase?) = handleStickerState(value)

  private suspend fun handleStickerState(sticker: StickerBase?) {
    // The mode is read once from languageFlow at emit time and is only compared with 0 and 1
    // below.
    val mode = fragment.settingsViewModel.languageFlow.value

    when (sticker) {
        is StickerItem -> fragment.stickerSelection.update(sticker)

        else -> fragment.stickerSelection.update(null)
    }

    when {
      // Only a StickerItem2 with a non-blank description is shown; null, other sticker types and
      // whitespace-only text hide the view.
      sticker is StickerItem2 && sticker.description.isNotEmpty() &&
          !sticker.description.isBlank() -> {
        // Clearing any running animation first lets it restart for the new description.
        binding.stickerDescriptionView.clearAnimation()
        binding.stickerDescriptionView.text =
        sticker.description
        binding.stickerDescriptionView.startAnimation(
            fragment.stickerDescAnimation
        )
      }

      else -> binding.stickerDescriptionView.visibility = View.GONE
    }

    when {
      // Only the "bs" StickerItem2 in mode 0 or 1 takes this path. The notice is hidden 2000 ms
      // later on the main thread, and because the delayed job runs in lifecycleScope, it is
      // cancelled when the fragment's lifecycle is destroyed.
      sticker is StickerItem2 && sticker.id == "bs" && (mode == 0 || mode == 1) -> {
          binding.stickerSizeSupportedView.visibility = View.VISIBLE
          fragment.lifecycleScope.launch(Dispatchers.Default) {
            delay(2000)
            withContext(Dispatchers.Main){
              binding.stickerSizeSupportedView.visibility = View.GONE
            }
          }
          fragment.settingsViewModel.requestSize(2)
      }

      else -> {
        binding.stickerSizeSupportedView.visibility = View.GONE
        fragment.settingsViewModel.fetchSize()
      }
    }
  }
}
