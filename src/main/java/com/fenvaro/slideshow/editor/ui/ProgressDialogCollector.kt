/*
 * Shows or dismisses the fragment's loading dialog as progress state arrives, and refreshes the
 * time label from the preview position whenever loading ends.
 */
package com.fenvaro.slideshow.editor.ui

import kotlinx.coroutines.flow.FlowCollector
import util.TimeFormatter

class ProgressDialogCollector(
    private val fragment: SlideshowEditorFragment
) : FlowCollector<ProgressState> {

    override suspend fun emit(value: ProgressState) {
        fragment.toggleProgressDialog(value)
    }
}

private fun SlideshowEditorFragment.toggleProgressDialog(state: ProgressState) {
    when (state) {
        is ProgressState.Show -> {
            // When loadingDialog is null, neither branch touches a dialog, but Hide still updates
            // the label.
            loadingDialog?.show()
        }

        ProgressState.Hide -> {
            loadingDialog?.dismiss()
            binding.timeText.text = TimeFormatter.format(previewViewModel.currentPosition / 1000)
        }
    }
}
