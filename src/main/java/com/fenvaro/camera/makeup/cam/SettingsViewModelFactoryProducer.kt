/*
 * Selects the view model factory for the lazily resolved owner. It uses the owner's default
 * factory when the owner provides one and the fragment's default otherwise. Reading owner.value
 * resolves the Lazy on the first call.
 */
package com.fenvaro.camera.makeup.cam

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class SettingsViewModelFactoryProducer(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory =
      (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?:
      fragment.defaultViewModelProviderFactory
}
