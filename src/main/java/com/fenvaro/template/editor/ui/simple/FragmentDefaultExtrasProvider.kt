/*
 * Supplies CreationExtras for creating view models, taken from the given producer when one exists.
 */
package com.fenvaro.template.editor.ui.simple

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentDefaultExtrasProvider(private val extrasProducer: kotlin.jvm.functions.Function0<CreationExtras>?, private val fragment: Fragment) : kotlin.jvm.functions.Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val producer = extrasProducer
        // The activity fallback runs only when no producer was given, because a producer's result
        // is never null.
        return producer?.invoke() ?: run {
            val activity = fragment.requireActivity()
            activity.defaultViewModelCreationExtras
        }
    }

}
