/*
 * Hands out the hosting activity's ViewModelStore, so ViewModels obtained through it are shared
 * with the activity.
 */
package com.fenvaro.slideshow.editor.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider(private val fragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
