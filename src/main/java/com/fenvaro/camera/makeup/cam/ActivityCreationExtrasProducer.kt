/*
 * Supplies creation extras for activity-scoped view models. A supplied extrasProducer wins;
 * otherwise the activity's default extras are read at call time.
 */
package com.fenvaro.camera.makeup.cam

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
