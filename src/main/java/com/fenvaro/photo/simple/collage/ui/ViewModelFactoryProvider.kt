/*
 * Function object that returns the activity's default view-model factory, read on each call rather
 * than captured at construction.
 */
package com.fenvaro.photo.simple.collage.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

private class ViewModelFactoryProvider(
    private val owner: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = owner.defaultViewModelProviderFactory
}
