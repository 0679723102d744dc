/*
 * Supplies the hosting activity's default ViewModel factory on demand, so lookups through it
 * resolve at activity scope.
 */
package com.fenvaro.slideshow.editor.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityDefaultFactoryProvider3(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    /**
     * requireActivity throws if the fragment is not attached, so call this only after attachment.
     */
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
