/*
 * Expression-bodied supplier of the hosting activity's ViewModelStore, which it reads on every
 * call.
 */
package com.fenvaro.template.editor.ui.simple

import androidx.fragment.app.Fragment

class FragmentStoreSupplier(private val fragment: Fragment) : Function0<androidx.lifecycle.ViewModelStore> {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
