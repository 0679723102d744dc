/*
 * Reads the activity's ViewModelStore at call time, so the fragment must already be attached when
 * it runs.
 */
package com.fenvaro.template.editor.ui.simple

import androidx.fragment.app.Fragment

class FragmentStoreProvider(private val fragment: Fragment) : kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelStore> {
    override fun invoke(): androidx.lifecycle.ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }

}
