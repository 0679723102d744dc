/*
 * Returns the same fragment it was built with on every call.
 */
package com.fenvaro.camera.makeup.cam

import androidx.fragment.app.Fragment

internal class EditorFragmentProducer(
    private val fragment: Fragment
) : () -> Fragment {
  override fun invoke(): Fragment = fragment
}
