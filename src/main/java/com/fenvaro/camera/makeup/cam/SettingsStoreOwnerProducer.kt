/*
 * Delegates to the wrapped producer on every call; nothing is stored between calls.
 */
package com.fenvaro.camera.makeup.cam

import androidx.lifecycle.ViewModelStoreOwner

internal class SettingsStoreOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
  override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
