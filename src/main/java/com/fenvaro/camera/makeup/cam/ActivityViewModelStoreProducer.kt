/*
 * Supplies the hosting activity's ViewModelStore, so view models share the activity's scope;
 * requireActivity throws if the fragment is detached.
 */
package com.fenvaro.camera.makeup.cam

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProducer(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
