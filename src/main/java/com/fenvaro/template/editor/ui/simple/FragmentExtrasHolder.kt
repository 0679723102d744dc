/*
 * Provides CreationExtras from the optional producer, or otherwise from the hosting activity's
 * defaults, which requires the fragment to be attached at call time.
 */
package com.fenvaro.template.editor.ui.simple

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentExtrasHolder(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        val producer = extrasProducer
        return producer?.invoke() ?: run {
            val owner = fragment.requireActivity()
            owner.defaultViewModelCreationExtras
        }
    }
}
