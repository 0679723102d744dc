package makeup;

import app.beauty.FaceBeautyController;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reaches the shared controller for makeup colours; this class keeps no state of its own.
 */
public final class MakeupColorController {

    public final FaceBeautyController sdkController;

    public MakeupColorController(FaceBeautyController sdkController) {
        Intrinsics.checkNotNullParameter(sdkController, "makeupSdkController");
        this.sdkController = sdkController;
    }
}
