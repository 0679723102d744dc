package makeup;

import androidx.lifecycle.w_2;

import pi.t_2;

import app.beauty.MusicPlayerController;

/**
 * onDestroy releases the player but the field stays set, so later calls still reach the released
 * player.
 */
public final class MusicFilterLifecycleObserver implements androidx.lifecycle.f_2 {

    public final MusicPlayerController musicFilter;

    public MusicFilterLifecycleObserver(MusicPlayerController musicFilter) {

        t_2.g(musicFilter, "musicFilter");

        this.musicFilter = musicFilter;
    }

    public final void register(androidx.lifecycle.o_2 lifecycle) {

        t_2.g(lifecycle, "lifecycle");
        lifecycle.a(this);

    }

    /**
     * The flag goes straight to adjustVolume; this class keeps no copy of it.
     */
    public final void setMusicEnabled(boolean enabled) {

        musicFilter.adjustVolume(enabled);

    }

    @Override
    public void onDestroy(w_2 owner) {
        t_2.g(owner, "owner");
        musicFilter.release();

    }


    @Override
    public void p(w_2 owner) {
        t_2.g(owner, "owner");
        musicFilter.play();

    }

    @Override
    public void r(w_2 owner) {
        t_2.g(owner, "owner");
        musicFilter.tick();

    }

}
