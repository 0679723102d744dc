/*
 * Function object that returns the owning activity's current view-model store each time it is
 * invoked.
 */
package com.fenvaro.photo.simple.collage.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class ViewModelStoreAccessor(
    private val owner: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.viewModelStore
}
