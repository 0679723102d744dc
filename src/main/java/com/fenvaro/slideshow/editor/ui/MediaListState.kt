package com.fenvaro.slideshow.editor.ui

/** The media strip's list: loaded, or reset to the view model's list. */
interface MediaListState {
    object Loaded : MediaListState

    object Reset : MediaListState
}
