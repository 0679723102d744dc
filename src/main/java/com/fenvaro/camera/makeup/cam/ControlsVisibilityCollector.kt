/*
 * Updates the camera controls for the active category and slider flag: zoom and focus, the
 * auto-zoom and collapse buttons, the makeup slide controller child fragment, and the look slider.
 * Slider values are read from the makeup view model's flows at emit time, so they reflect the
 * values current at that moment.
 */
package com.fenvaro.camera.makeup.cam

import android.view.View
import com.fenvaro.camera.makeup.cam.CameraFragment.Category
import databinding.CameraBinding
import kotlinx.coroutines.flow.FlowCollector
import panel.MakeupSlideController
import res.R

internal class ControlsVisibilityCollector(
    private val binding : CameraBinding,
    private val fragment : CameraFragment
) : FlowCollector<Pair<Category, Boolean>> {
  override suspend
  fun emit(value: Pair<Category, Boolean>) = updateControlsVisibility(value)

  private suspend fun updateControlsVisibility(state: Pair<Category, Boolean>) {
    val category = state.first
    val sliderVisible = state.second
    // Zoom and focus stay enabled for every category except Sticker, and the auto-zoom button
    // shows only when no category is active.
    binding.cameraZoomAndFocusView.enableZoomAndFocus = category != Category.Sticker
    binding.cameraAutoZoomBtn.visibility = if (category == Category.None) View.VISIBLE else View.GONE
    val showSlideController = category == Category.Makeup &&
        fragment.makeupViewModel.makeupFlow.value != null
    val slideController =
        fragment.childFragmentManager.findFragmentByTag("MakeupSlideController")
    // The tag lookup keeps at most one MakeupSlideController. One is added only when makeup is
    // active, a makeup is set and none exists yet. An existing one is removed once that no
    // longer holds; in every other case no transaction runs.
    when {
        showSlideController && slideController == null -> {
            fragment.childFragmentManager.beginTransaction().replace(
                R.id.makeup_slide_container,
                MakeupSlideController(),
                "MakeupSlideController"
            ).commitAllowingStateLoss()
        }
        !showSlideController && slideController != null -> {
            fragment.childFragmentManager.beginTransaction().remove(slideController).commitAllowingStateLoss()
        }
    }
    // The collapse button shows for every category except None and Sticker.
    binding.btnBeautyPanelCollapse.visibility =
        if (category == Category.None || category == Category.Sticker) View.GONE
        else View.VISIBLE
    with(binding.cameraLookSlider) {
      val targetVisibility = if (sliderVisible) View.VISIBLE else View.GONE
      // Visibility is written only when it differs from the target, which avoids redundant
      // updates.
      if (visibility != targetVisibility) {
        visibility = targetVisibility
      }
      // The slider position is set only while the slider is visible, so a hidden slider keeps its
      // last value.
      if (visibility == View.VISIBLE) {
        when (category) {
          Category.Makeup -> {
            fragment.makeupViewModel.makeupFlow.value?.let {
              // The slider shows intensity times 100, so an intensity of 1 sets it to 100.
              value = (it.intensity * 100).toFloat()
            }
          }

          Category.Shape -> {
            fragment.makeupViewModel.shapeFlow.value?.let { shape ->
              val span = shape.range.max - shape.range.min
              val offset = shape.value - shape.range.min
              value = (offset / span).toFloat() * 100.0f
            }
          }

          Category.Skin -> {
              fragment.makeupViewModel.skinFlow.value?.let { skin ->
                val span = skin.range.max - skin.range.min
                val offset = skin.value - skin.range.min
                value = (offset / span).toFloat() * 100.0f
              }
          }

          Category.Filter -> {
            fragment.makeupViewModel.filterFlow.value?.let { filter ->
              val span = filter.range.max - filter.range.min
              val offset = filter.value - filter.range.min
              value = (offset / span).toFloat() * 100.0f
            }
          }

          else -> {}
        }
      }
    }
  }
}
