/*
 * Stand-in for the face-beauty render kit's music-filter player (outside code, not served; the
 * app names it ua.g_2): plays one audio file with Android's MediaPlayer and tells its listener
 * when playback starts, pauses or ends. o(path, loop) plays, n() pauses, p() releases.
 */
package ua;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

public final class g_2 {

    /** Playback events: a() when playback ends or fails, onPause(), onStart(). */
    public interface a_2 {
        void a();

        void onPause();

        void onStart();
    }

    private final Context context;
    private final a_2 listener;
    private MediaPlayer player;

    public g_2(Context context, a_2 listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Plays the file at path from the start, looping if asked. */
    public synchronized void o(String path, boolean loop) {
        releasePlayer();
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.setLooping(loop);
            mediaPlayer.setOnCompletionListener(mp -> listener.a());
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            Log.e("MusicFilterPlayer", "cannot play " + path, e);
            mediaPlayer.release();
            listener.a();
            return;
        }
        player = mediaPlayer;
        listener.onStart();
    }

    /** Pauses playback. */
    public synchronized void n() {
        if (player != null && player.isPlaying()) {
            player.pause();
            listener.onPause();
        }
    }

    /** Stops playback and frees the player. */
    public synchronized void p() {
        releasePlayer();
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
