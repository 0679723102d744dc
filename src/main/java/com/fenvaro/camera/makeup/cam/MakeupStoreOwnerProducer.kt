/*
 * Nothing is cached here, so the wrapped producer runs again on every call.
 */
package com.fenvaro.camera.makeup.cam

import androidx.lifecycle.ViewModelStoreOwner

internal class MakeupStoreOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
  override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
