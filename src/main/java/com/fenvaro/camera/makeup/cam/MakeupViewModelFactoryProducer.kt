/*
 * Picks the factory for view models kept in the lazily resolved owner. It uses the owner's default
 * factory when the owner offers one, and otherwise the fragment's own default. Reading owner.value
 * resolves the Lazy on the first call.
 */
package com.fenvaro.camera.makeup.cam

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class MakeupViewModelFactoryProducer(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory =
      (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?:
      fragment.defaultViewModelProviderFactory
}
