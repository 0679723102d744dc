/*
 * Routes export results to the export view model: success saves the image as JPEG, processing
 * updates the progress, and anything else shows a failure toast and resets.
 */
package com.fenvaro.photo.simple.collage.ui

import android.widget.Toast
import app.collage.ui2.ExportResult
import app.res.ids.StyleIds
import kotlinx.coroutines.flow.FlowCollector

class ActionEventCollector(
    private val activity: SimpleCollageActivity
) : FlowCollector<ExportResult> {
    override suspend fun emit(value: ExportResult) {
        // 监听图片导出的状态
        when (value) {
            is ExportResult.Success -> activity.exportViewModel.saveImage(
                value.path, value.uri, "image/jpeg"
            )
            is ExportResult.Processing -> activity.exportViewModel.setProgress(value.progress)
            else -> {
                // Every other result kind ends here, not only explicit failures.
                Toast.makeText(activity, StyleIds.exportFailedMessage, Toast.LENGTH_SHORT).show()
                activity.exportViewModel.reset()
            }
        }
    }
}
