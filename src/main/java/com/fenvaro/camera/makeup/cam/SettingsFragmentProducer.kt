/*
 * Always returns the fragment passed in at construction.
 */
package com.fenvaro.camera.makeup.cam

import androidx.fragment.app.Fragment

internal class SettingsFragmentProducer(
    private val fragment: Fragment
) : () -> Fragment {
  override fun invoke(): Fragment = fragment
}
