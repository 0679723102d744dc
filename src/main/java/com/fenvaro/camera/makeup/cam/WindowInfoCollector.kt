/*
 * Applies window metrics to the layout. The top bar's top margin follows the status bar height,
 * and the bottom layout's bottom margin follows the navigation bar height. The screen size and
 * both bar heights are then passed to the fragment's insetsHelper.
 */
package com.fenvaro.camera.makeup.cam

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import databinding.CameraBinding
import u4.WindowInsetsViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class WindowInfoCollector(
    private val binding : CameraBinding,
    private val fragment : CameraFragment
) : FlowCollector<WindowInsetsViewModel.WindowInfo> {
  override suspend
  fun emit(value: WindowInsetsViewModel.WindowInfo) =
      applyTopBarMargins(value)

  private suspend fun applyTopBarMargins(info: WindowInsetsViewModel.WindowInfo) {
    binding.cameraTopBar.updateLayoutParams<ConstraintLayout.LayoutParams> {
      topMargin = info.statusBarHeight
    }
    binding.cameraBottomLayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
      bottomMargin = info.navigationBarHeight
    }
    fragment.insetsHelper.applyInsets(
      info.screenWidth, info.screenHeight,
      info.statusBarHeight, info.navigationBarHeight
    )
    // This runs last, after the margins and insets are set, and re-applies the current
    // languageFlow mode with false so applyMode runs against the updated layout.
    fragment.applyMode(fragment.settingsViewModel.languageFlow.value, false)
  }
}
