package makeup;

import androidx.lifecycle.w_2;

import pi.t_2;

import app.beauty.MakeupEffectController;

import app.sticker.StickerItem;

/**
 * Drives the sticker presenter from lifecycle callbacks; every method fetches the presenter again
 * instead of keeping it in a field.
 */
public final class StickerLifecycleObserver implements androidx.lifecycle.f_2 {

    public final Eh.a_2 customBackgroundSticker;

    public StickerLifecycleObserver(Eh.a_2 customBackgroundSticker) {

        t_2.g(customBackgroundSticker, "customBackgroundSticker");
        this.customBackgroundSticker = customBackgroundSticker;

    }
    public final void register(androidx.lifecycle.o_2 lifecycle) {
        t_2.g(lifecycle, "lifecycle");

        lifecycle.a(this);

    }

    public final MakeupEffectController getStickerPresenter() {

        Object object =   customBackgroundSticker.get();
        t_2.f(object, "get(...)");

        // The cast throws ClassCastException if the held object is not a MakeupEffectController.
        return  (MakeupEffectController) object;
    }

    public final void setSticker(StickerItem sticker) {

        // A null sticker clears the current file path instead of setting one.
        if (sticker == null) {
            getStickerPresenter().clearFilePath();
        }
        else {
            getStickerPresenter().setFilePath(sticker.getFilePath());
        }
    }
    @Override
    public void onDestroy(w_2 owner) {
        t_2.g(owner, "owner");
        getStickerPresenter().enable();

    }


    @Override
    public void p(w_2 owner) {
        t_2.g(owner, "owner");

        getStickerPresenter().resume();

    }

    @Override
    public void r(w_2 owner) {
        t_2.g(owner, "owner");

        getStickerPresenter().refresh();

    }
}
