/*
 * Acts as a one-shot layout listener. On the first layout change it detaches itself, then passes
 * the fragment's first tab, if one exists, to the tab layout's L.
 */
package com.fenvaro.camera.makeup.cam

import android.view.View

internal class FirstTabLayoutListener(
    private val fragment : CameraFragment
) : View.OnLayoutChangeListener {
  override fun onLayoutChange(
      view: View?,
      left: Int,
      top: Int,
      right: Int,
      bottom: Int,
      oldLeft: Int,
      oldTop: Int,
      oldRight: Int,
      oldBottom: Int
  ) {
    // Removing itself first means later layout passes never repeat this.
    view?.removeOnLayoutChangeListener(this)
    with(fragment.viewBinding) {
      val tab = tabLayout.getTabAt(0)
      if (tab != null) {
        tabLayout.selectTab(tab)
      }
    }
  }
}
