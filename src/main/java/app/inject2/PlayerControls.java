/*
 * Contract for a media player: readiness and position queries, play, pause and stop, skipping and
 * track navigation, progress updates, the current MediaItem and the viewport size.
 */
package app.inject2;

import fenvaro.gallery.data.structure.bean.MediaItem;

/**
 * Playback controls for a media item.
 */
public interface PlayerControls {
    boolean isReady();

    int getPosition();

    boolean isPlaying();

    void play();

    void pause();

    void stop();

    void updateProgress(long positionMs, long durationMs);

    void skipForward();

    void skipBackward();

    void next();

    void previous();

    void setMediaItem(MediaItem item);

    void setViewport(int width, int height);
}
