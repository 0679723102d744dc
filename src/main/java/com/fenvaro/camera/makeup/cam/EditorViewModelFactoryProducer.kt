/*
 * Picks the factory for view models in the lazily resolved owner. It prefers the owner's default
 * factory when the owner has one and falls back to the fragment's default factory. The first call
 * resolves the Lazy.
 */
package com.fenvaro.camera.makeup.cam

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class EditorViewModelFactoryProducer(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory =
      (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?:
      fragment.defaultViewModelProviderFactory
}
