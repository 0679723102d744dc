/*
 * Supplies the hosting activity's ViewModelStore, so view models created through it are shared
 * with the activity; requireActivity throws when the fragment is detached.
 */
package com.fenvaro.slideshow.editor.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FragmentViewModelStoreSupplier(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
