/*
 * Moves the activity to the page that each emitted integer names, through setCurrentPage.
 */
package com.fenvaro.photo.simple.collage.ui

import kotlinx.coroutines.flow.FlowCollector

class SelectionCollector(private val activity: SimpleCollageActivity) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        activity.setCurrentPage(value)
    }
}
