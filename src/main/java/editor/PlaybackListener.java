/*
 * Listener for pause, ready, stop and mute. The nested helper's default hook does nothing.
 */
package editor;

public interface PlaybackListener {
    void onPause();

    void onReady();

    void onStop();

    void setMuted(boolean muted);

    abstract class PlaybackListenerHelper {
        public static void onDefault(PlaybackListener playbackListener) {
        }
    }
}
