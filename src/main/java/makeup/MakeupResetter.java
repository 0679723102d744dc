package makeup;

import pi.t_2;

import app.beauty.FaceBeautyController;

/**
 * Clears the active effect through the shared controller; this class keeps no state of its own.
 */
public final class MakeupResetter {

    public final FaceBeautyController sdkController;

    public MakeupResetter(FaceBeautyController sdkController) {
        t_2.g(sdkController, "makeupSdkController");

        this.sdkController = sdkController;
    }

    public final void reset() {
        sdkController.clearEffect();
    }
}
