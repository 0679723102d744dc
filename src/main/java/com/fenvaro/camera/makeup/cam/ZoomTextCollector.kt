/*
 * Writes the zoom number from the triple's second item into the indicator and shrinks the text as
 * the number gains digits. It then sets the indicator's visibility from the first item; the third
 * item is unused.
 */
package com.fenvaro.camera.makeup.cam

import kotlinx.coroutines.flow.FlowCollector

internal class ZoomTextCollector(
    private val fragment : CameraFragment
) : FlowCollector<Triple<Boolean, Int, *>> {
  override suspend fun emit(value: Triple<Boolean, Int, *>) = updateZoomText(value)

  private suspend fun updateZoomText(zoom: Triple<Boolean, Int, *>) {
    with(fragment.viewBinding) {
      zoomIndicator.zoomText.text = zoom.second.toString()
      // A value of 150 uses 7f, 25 uses 8f and 5 uses 10f.
      zoomIndicator.zoomText.textSize = when {
        zoom.second >= 100 -> 7f
        zoom.second >= 10 -> 8f
        else -> 10f
      }
    }
    fragment.setZoomTextVisible(zoom.first)
  }
}
