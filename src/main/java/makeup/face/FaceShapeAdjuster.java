package makeup.face;

import app.beauty.FaceBeautyController;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sets one face-shape value (a key such as "cheek_thinning_intensity") through the shared
 * controller; this class keeps no state of its own.
 */
public final class FaceShapeAdjuster {

    public final FaceBeautyController sdkController;

    public FaceShapeAdjuster(FaceBeautyController sdkController) {
        Intrinsics.checkNotNullParameter(sdkController, "makeupSdkController");
        this.sdkController = sdkController;
    }

    /** Unknown keys are ignored by the controller. */
    public final void adjust(String key, double intensity) {
        Intrinsics.checkNotNullParameter(key, "key");
        sdkController.setBeautyIntensity(key, intensity);
    }
}
