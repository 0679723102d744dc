package makeup;

import app.beauty.FaceBeautyController;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reaches the shared controller for makeup layers; this class keeps no state of its own.
 */
public final class MakeupLayerController {

    public final FaceBeautyController sdkController;

    public MakeupLayerController(FaceBeautyController sdkController) {
        Intrinsics.checkNotNullParameter(sdkController, "makeupSdkController");
        this.sdkController = sdkController;
    }
}
