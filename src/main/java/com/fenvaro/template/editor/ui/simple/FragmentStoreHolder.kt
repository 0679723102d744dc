/*
 * Returns the ViewModelStore of the hosting activity, reached as a ViewModelStoreOwner through a
 * local lambda that runs once per invocation.
 */
package com.fenvaro.template.editor.ui.simple

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class FragmentStoreHolder(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val ownerProducer: () -> ViewModelStoreOwner = { fragment.requireActivity() }
        return ownerProducer().viewModelStore
    }
}
