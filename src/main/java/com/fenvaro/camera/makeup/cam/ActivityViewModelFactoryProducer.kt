/*
 * Supplies the hosting activity's default view model factory, read again on each call;
 * requireActivity throws if the fragment is detached.
 */
package com.fenvaro.camera.makeup.cam

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProducer(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory =
      fragment.requireActivity().defaultViewModelProviderFactory
}
