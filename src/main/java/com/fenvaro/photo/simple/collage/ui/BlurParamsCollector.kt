/*
 * Passes each blur-parameter value straight to the activity's setBlurParams, in the order the
 * values arrive.
 */
package com.fenvaro.photo.simple.collage.ui

import com.fenvaro.photo.simple.collage.model.BlurParams
import kotlinx.coroutines.flow.FlowCollector

class BlurParamsCollector(
    private val activity: SimpleCollageActivity
) : FlowCollector<BlurParams> {
    override suspend fun emit(value: BlurParams) {
        activity.setBlurParams(value)
    }
}
