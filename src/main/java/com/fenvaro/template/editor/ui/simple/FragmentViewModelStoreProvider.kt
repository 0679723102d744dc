/*
 * Supplies the hosting activity's ViewModelStore, so view models obtained through it are shared
 * across the whole activity.
 */
package com.fenvaro.template.editor.ui.simple

import androidx.fragment.app.Fragment

class FragmentViewModelStoreProvider(private val fragment: Fragment) : kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelStore> {
    override fun invoke(): androidx.lifecycle.ViewModelStore {
        val activity = fragment.requireActivity()
        return activity.viewModelStore
    }

}
