/*
 * Calls the wrapped producer each time without caching, so every call asks for the owner again.
 */
package com.fenvaro.camera.makeup.cam

import androidx.lifecycle.ViewModelStoreOwner

internal class EditorStoreOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
  override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
