/*
 * Looks up the hosting activity's default view model factory each time it is invoked, which
 * requires an attached fragment.
 */
package com.fenvaro.template.editor.ui.simple

import androidx.fragment.app.Fragment

class FragmentFactoryProvider(private val fragment: Fragment) : kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelProvider.Factory> {
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }

}
