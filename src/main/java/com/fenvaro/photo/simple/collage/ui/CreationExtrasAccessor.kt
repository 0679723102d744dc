/*
 * Supplies creation extras for a view model from the given producer, or from the activity's
 * default extras when the producer is null.
 */
package com.fenvaro.photo.simple.collage.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

private class CreationExtrasAccessor(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: owner.defaultViewModelCreationExtras
}
