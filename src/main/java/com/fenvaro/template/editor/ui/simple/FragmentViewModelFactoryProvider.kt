/*
 * Supplies the hosting activity's default ViewModelProvider.Factory; requireActivity throws when
 * the fragment is not attached, so call it only while attached.
 */
package com.fenvaro.template.editor.ui.simple

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class FragmentViewModelFactoryProvider(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val activity = fragment.requireActivity()
        return activity.defaultViewModelProviderFactory
    }
}
