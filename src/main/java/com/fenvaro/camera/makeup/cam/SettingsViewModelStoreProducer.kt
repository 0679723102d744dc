/*
 * Returns the ViewModelStore of the owner, which is resolved lazily on the first call and then
 * reused.
 */
package com.fenvaro.camera.makeup.cam

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class SettingsViewModelStoreProducer(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
