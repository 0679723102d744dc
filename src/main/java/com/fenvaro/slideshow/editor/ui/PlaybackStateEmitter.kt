/*
 * Reflects preview playback state in the editor UI. Paused and Playing each load a different icon
 * into imageView with Glide. They also show or hide the play overlay, but only while the
 * transition-duration layout is visible. Ended rewinds the preview to position 0.
 */
package com.fenvaro.slideshow.editor.ui

import android.view.View
import com.bumptech.glide.Glide
import kotlinx.coroutines.flow.FlowCollector
import playback.PlaybackState
import app.res.DrawableIds

internal class PlaybackStateEmitter(private val fragment: SlideshowEditorFragment) :
    FlowCollector<PlaybackState> {
    override suspend fun emit(value: PlaybackState) {
        if (value is PlaybackState.Paused) {
            if (fragment.bindingOf().layoutTransitionDuration.visibility == View.VISIBLE) {
                fragment.bindingOf().playImageView.visibility = View.VISIBLE
            }
            Glide.with(fragment)
                .load(DrawableIds.iconPaused)
                .into(fragment.bindingOf().imageView)
        } else if (value is PlaybackState.Ended) {
            // Ended leaves the icon and overlay untouched, so rewinding is its only effect.
            fragment.previewViewModelOf().seekTo(0)
        } else if (value is PlaybackState.Playing) {
            if (fragment.bindingOf().layoutTransitionDuration.visibility == View.VISIBLE) {
                fragment.bindingOf().playImageView.visibility = View.GONE
            }
            Glide.with(fragment)
                .load(DrawableIds.iconPlaying)
                .into(fragment.bindingOf().imageView)
        } else {
            // Any other PlaybackState subtype fails fast here instead of being ignored.
            throw NoWhenBranchMatchedException()
        }
    }
}
