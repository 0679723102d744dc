/*
 * Returns the ViewModelStore of the lazily resolved owner; the first call resolves the Lazy and
 * later calls reuse that owner.
 */
package com.fenvaro.camera.makeup.cam

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class MakeupViewModelStoreProducer(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
