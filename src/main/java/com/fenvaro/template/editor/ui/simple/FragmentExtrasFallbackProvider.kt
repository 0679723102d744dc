/*
 * Yields CreationExtras from the optional producer, or else from the hosting activity's defaults;
 * both fields are set once by the constructor.
 */
package com.fenvaro.template.editor.ui.simple

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentExtrasFallbackProvider : kotlin.jvm.functions.Function0<CreationExtras> {
    private val extrasProducer: kotlin.jvm.functions.Function0<CreationExtras>?
    private val fragment: Fragment

    constructor(extrasProducer: kotlin.jvm.functions.Function0<CreationExtras>?, fragment: Fragment) {
        this.extrasProducer = extrasProducer
        this.fragment = fragment
    }

    override fun invoke(): CreationExtras {
        // The fallback applies only when the producer is null; a non-null producer's result is
        // always used.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }

}
