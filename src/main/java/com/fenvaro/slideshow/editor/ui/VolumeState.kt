package com.fenvaro.slideshow.editor.ui

import com.fenvaro.slideshow.editor.data.SimpleMedia

/** Opens the volume panel for [Changed.simpleMedia]. */
interface VolumeState {
    class Changed(val simpleMedia: SimpleMedia) : VolumeState
}
