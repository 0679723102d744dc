/*
 * Declares one no-argument callback, onPlaybackUpdate, that returns nothing.
 */
package app.editor;

public interface PlaybackListener {
    void onPlaybackUpdate();
}
