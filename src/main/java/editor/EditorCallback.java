/*
 * Callbacks for loop, play-state and playback-listener changes.
 */
package editor;

public interface EditorCallback {
    void onLoopChanged(boolean looping);

    void onPlayStateChanged(boolean playing);

    void onTimelineSet(PlaybackListener playbackListener);
}
