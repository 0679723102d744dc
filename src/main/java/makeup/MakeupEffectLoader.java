package makeup;

import app.beauty.MakeupEffectController;

import dagger.Lazy;

import kotlin.jvm.internal.Intrinsics;

/**
 * Loads a makeup effect file into the camera's MakeupEffectController. The controller is built on
 * the first load or unload, not with the loader.
 */
public final class MakeupEffectLoader {

    public final Lazy<MakeupEffectController> controller;

    public MakeupEffectLoader(Lazy<MakeupEffectController> controller) {
        Intrinsics.checkNotNullParameter(controller, "controller");
        this.controller = controller;
    }

    /** Sets the effect file and turns the effect on. */
    public final void load(String filePath) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        MakeupEffectController current = controller.get();
        current.setFilePath(filePath);
        current.enable();
    }

    /** Drops the effect file; does nothing when none is set. */
    public final void unload() {
        controller.get().clearFilePath();
    }
}
