package com.fenvaro.template.editor.ui.list

/** Result of downloading a template's files. */
sealed class DownloadEvent {
    /** Every file is there; the template can be applied. */
    object ListConfirmed : DownloadEvent()

    /** A download failed; the user must choose again. */
    object ListSelected : DownloadEvent()
}
