/*
 * Resolves creation extras in order: the supplied extrasProducer if any, else the owner's default
 * extras when it offers defaults, else CreationExtras.Empty. The owner is resolved only if no
 * producer was supplied.
 */
package com.fenvaro.camera.makeup.cam

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class SettingsCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
  override fun invoke(): CreationExtras = extrasProducer?.invoke() ?:
      (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
