/*
 * Plays one music file through the player object and, while it plays, calls the render kit's k()
 * every 50 ms from a dedicated handler thread. The listener keeps the playing flag in step with
 * the player and starts the ticker on start. Clearing the flag stops the ticker at its next run.
 */
package app.beauty;

import kotlin.Lazy;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;

import kotlin.jvm.internal.Intrinsics;

import sa.c_2;

import ua.g_2;

public final class MusicPlayerController {

  public final Context appContext;
  public final HandlerThread handlerThread;
  public final Lazy handler;
  public final Runnable progressTicker;
  /**
   * Written by the listener, play and tick, and read by the ticker on the handler thread, hence
   * volatile.
   */
  public volatile boolean playing;
  public String musicPath;
  public final g_2.a_2 playbackListener;
  public final g_2 musicPlayer;
  public AudioManager audioManager;

  public MusicPlayerController(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    this.appContext = context;
    this.playbackListener = new g_2.a_2() {
      @Override
      public void a() {
        MusicPlayerController.this.playing = false;
      }

      @Override
      public void onPause() {
        MusicPlayerController.this.playing = false;
      }

      @Override
      public void onStart() {
        MusicPlayerController.this.playing = true;
        // Each onStart posts a fresh ticker run, which keeps re-posting itself while playing stays
        // true.
        MusicPlayerController.this.getHandler().post(MusicPlayerController.this.progressTicker);
      }
    };
    this.musicPlayer = new g_2(context, this.playbackListener);
    // Built on the first getHandler() call from handlerThread's looper.
    this.handler = kotlin.LazyKt.lazy(() -> createHandler(MusicPlayerController.this));
    this.handlerThread = new HandlerThread("musicHandlerThread");
    this.audioManager = (AudioManager) context.getSystemService("audio");
    // Re-posts itself every 50 ms while music is playing.
    this.progressTicker = new Runnable() {
      @Override
      public void run() {
        if (MusicPlayerController.this.playing) {
          MusicPlayerController.this.getEngine().k();
          Handler handlerOf = MusicPlayerController.this.getHandler();
          MusicPlayerController handlerVar = MusicPlayerController.this;
          handlerOf.postDelayed(handlerVar.progressTicker, 50L);
        }
      }
    };
    // Must start before the lazy handler is first read, since getLooper() returns null for a
    // thread that has not started.
    this.handlerThread.start();
  }

  public static final Handler createHandler(MusicPlayerController controller) {
    return new Handler(controller.handlerThread.getLooper());
  }

  public final c_2 getEngine() {
    return c_2.h.a();
  }

  public final Handler getHandler() {
    return (Handler) this.handler.getValue();
  }

  public final void release() {
    // Stops the player, drops pending ticker runs, then quits the thread; the handler cannot run
    // work afterwards.
    this.musicPlayer.p();
    getHandler().removeCallbacksAndMessages(null);
    this.handlerThread.quitSafely();
  }

  public final void tick() {
    // Acts only while playing: it clears the flag, calls the player's n() and drops pending ticker
    // posts, so a second call does nothing.
    if (this.playing) {
      this.playing = false;
      this.musicPlayer.n();
      getHandler().removeCallbacksAndMessages(null);
    }
  }

  public final void play() {
    CharSequence musicPath = this.musicPath;
    // A null or empty path skips playback, but getEngine().t(null) below is still called.
    if (musicPath != null && musicPath.length() != 0) {
      this.playing = true;
      this.musicPlayer.o(this.musicPath, true);
    }
    getEngine().t(null);
  }

  // -100 / 100 are ADJUST_MUTE / ADJUST_UNMUTE on the music stream (3).
  public final void adjustVolume(boolean mute) {
    int direction = mute ? -100 : 100;
    AudioManager audioManager = this.audioManager;
    if (audioManager != null) {
      // Flag 4 is AudioManager.FLAG_PLAY_SOUND; a missing audio service leaves the volume
      // untouched.
      audioManager.adjustStreamVolume(3, direction, 4);
    }
  }
}
