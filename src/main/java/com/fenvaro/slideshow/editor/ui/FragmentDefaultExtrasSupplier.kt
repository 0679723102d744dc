/*
 * Returns extras from the given producer when one is present, otherwise the activity's default
 * creation extras. The fallback applies only when the producer is null, because the producer's
 * result is non-null.
 */
package com.fenvaro.slideshow.editor.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentDefaultExtrasSupplier(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
