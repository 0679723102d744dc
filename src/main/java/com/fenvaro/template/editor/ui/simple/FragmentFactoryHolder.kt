/*
 * Fetches the hosting activity's default ViewModelProvider.Factory through a local owner lambda,
 * which runs on every invocation and needs an attached fragment.
 */
package com.fenvaro.template.editor.ui.simple

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class FragmentFactoryHolder(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        val ownerProducer = { fragment.requireActivity() }
        return ownerProducer().defaultViewModelProviderFactory
    }
}
