/*
 * Dismisses the fragment's popup when the flag is false and the popup exists and is showing; true
 * emissions and a null popup change nothing.
 */
package com.fenvaro.camera.makeup.cam

import kotlinx.coroutines.flow.FlowCollector

internal class PopupDismissCollector(
    private val fragment : CameraFragment
) : FlowCollector<Boolean> {
  override suspend
  fun emit(value: Boolean) = dismissPopupIfHidden(value)

  private suspend
  fun dismissPopupIfHidden(visible: Boolean) {
      if (!visible) {
          fragment.popupWindow?.let {
              if (it.isShowing) {
                  it.dismiss()
              }
          }
      }
  }
}
