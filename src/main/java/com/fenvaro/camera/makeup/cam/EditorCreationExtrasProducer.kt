/*
 * Chooses creation extras in order: a supplied extrasProducer first, then the owner's default
 * extras if it offers defaults, then CreationExtras.Empty. A supplied producer keeps the owner
 * from being resolved.
 */
package com.fenvaro.camera.makeup.cam

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class EditorCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
  override fun invoke(): CreationExtras = extrasProducer?.invoke() ?:
      (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
