/*
 * Returns the lazily resolved owner's ViewModelStore; the owner is resolved once, on the first
 * call.
 */
package com.fenvaro.camera.makeup.cam

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class EditorViewModelStoreProducer(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
