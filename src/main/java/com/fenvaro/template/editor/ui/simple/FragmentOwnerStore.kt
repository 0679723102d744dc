/*
 * Resolves the activity through a local lambda at call time and returns its ViewModelStore, so
 * view models are shared across the activity.
 */
package com.fenvaro.template.editor.ui.simple

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FragmentOwnerStore(
    private val fragment: Fragment
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        val ownerProducer = { fragment.requireActivity() }
        return ownerProducer().viewModelStore
    }
}
