/*
 * Returns the hosting activity's default ViewModelProvider.Factory on each invocation, and throws
 * if the fragment is detached.
 */
package com.fenvaro.template.editor.ui.simple

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class FragmentFactorySupplier(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
