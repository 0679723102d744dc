package com.fenvaro.editor.simple.ui

/**
 * The media in the editor: none yet (Idle), loaded with its path, type (0 video, 1 image), size
 * and stored rotation in degrees, or failed to load.
 */
sealed class PlayState {
    object Idle : PlayState()

    data class Loaded(
        val mediaPath: String,
        val type: Int,
        val width: Int,
        val height: Int,
        val rotate: Int
    ) : PlayState()

    object Failed : PlayState()
}
