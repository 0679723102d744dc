/*
 * Returns the fragment it was built with, unchanged, on every call.
 */
package com.fenvaro.camera.makeup.cam

import androidx.fragment.app.Fragment

internal class MakeupFragmentProducer(
    private val fragment: Fragment
) : () -> Fragment {
  override fun invoke(): Fragment = fragment
}
