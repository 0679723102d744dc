/*
 * Produces the CreationExtras for an activity-scoped ViewModel lookup, reading the producer anew
 * on every invoke.
 */
package com.fenvaro.slideshow.editor.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

// Falls back to the activity's extras when there is no producer or it yields nothing.
internal class ActivityCreationExtrasProvider2(private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment) :
    () -> CreationExtras {
    /**
     * The activity is reached only when extrasProducer is null, and requireActivity then throws if
     * the fragment is detached.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
