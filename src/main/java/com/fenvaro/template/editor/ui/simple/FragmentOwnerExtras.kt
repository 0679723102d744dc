/*
 * Supplies CreationExtras from the optional producer, or, when the producer is null, from the
 * hosting activity, which is resolved at invocation time.
 */
package com.fenvaro.template.editor.ui.simple

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentOwnerExtras(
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
