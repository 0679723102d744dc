/*
 * Drives a MakeupEffectController held behind dagger.Lazy. setSticker points the controller at a
 * sticker's file, or clears it when the sticker is null. Once registered, lifecycle events call
 * resume on pause, refresh on resume and enable on destroy. Each use fetches the controller
 * through getStickerPresenter, so nothing is created until it is first needed.
 */
package makeup;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

import app.beauty.MakeupEffectController;

import sticker.StickerItem;

public final class StickerLifecycleObserver implements androidx.lifecycle.DefaultLifecycleObserver {

    public final dagger.Lazy customBackgroundSticker;

    public StickerLifecycleObserver(dagger.Lazy customBackgroundSticker) {

        Intrinsics.checkNotNullParameter(customBackgroundSticker, "customBackgroundSticker");
        this.customBackgroundSticker = customBackgroundSticker;

    }
    public final void register(androidx.lifecycle.Lifecycle lifecycle) {
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");

        lifecycle.addObserver(this);

    }

    public final MakeupEffectController getStickerPresenter() {

        // dagger.Lazy creates the instance on the first get and returns that same instance
        // afterwards. A null result throws, and a value of another type throws ClassCastException
        // on the cast.
        Object object =   customBackgroundSticker.get();
        Intrinsics.checkNotNullExpressionValue(object, "get(...)");

        return  (MakeupEffectController) object;
    }

    public final void setSticker(StickerItem sticker) {

        if (sticker == null) {
            getStickerPresenter().clearFilePath();
        }
        else {
            getStickerPresenter().setFilePath(sticker.getFilePath());
        }
    }
    @Override
    public void onDestroy(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        getStickerPresenter().enable();

    }


    @Override
    public void onPause(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");

        getStickerPresenter().resume();

    }

    @Override
    public void onResume(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");

        getStickerPresenter().refresh();

    }
}
