package com.fenvaro.slideshow.editor.ui

/** Shows or hides the editor's progress dialog. */
interface ProgressState {
    object Show : ProgressState

    object Hide : ProgressState
}
