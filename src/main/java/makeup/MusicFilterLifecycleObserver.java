/*
 * Ties a MusicPlayerController to a lifecycle. After register, pause calls play, resume calls tick
 * and destroy calls release on the controller. setMusicEnabled passes its flag to adjustVolume.
 * Start and stop events are not handled.
 */
package makeup;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

import app.beauty.MusicPlayerController;

public final class MusicFilterLifecycleObserver implements androidx.lifecycle.DefaultLifecycleObserver {

    public final MusicPlayerController musicFilter;

    public MusicFilterLifecycleObserver(MusicPlayerController musicFilter) {

        Intrinsics.checkNotNullParameter(musicFilter, "musicFilter");

        this.musicFilter = musicFilter;
    }

    /**
     * Must be called before any lifecycle callback fires. Registering on a lifecycle that is
     * already past creation replays the missed events up to its current state, so onResume can
     * fire immediately.
     */
    public final void register(androidx.lifecycle.Lifecycle lifecycle) {

        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        lifecycle.addObserver(this);

    }

    public final void setMusicEnabled(boolean enabled) {

        musicFilter.adjustVolume(enabled);

    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        musicFilter.release();

    }


    @Override
    public void onPause(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        musicFilter.play();

    }

    @Override
    public void onResume(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        musicFilter.tick();

    }

}
