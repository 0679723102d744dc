/*
 * Returns the optional producer's CreationExtras, or the hosting activity's default extras when no
 * producer was supplied; the activity is resolved again on each call.
 */
package com.fenvaro.template.editor.ui.simple

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentExtrasSupplier(private val extrasProducer: kotlin.jvm.functions.Function0<CreationExtras>?, private val fragment: Fragment) : kotlin.jvm.functions.Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: run {
            val activity = fragment.requireActivity()
            activity.defaultViewModelCreationExtras
        }
    }

}
