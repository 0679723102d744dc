/*
 * Holds the beauty controller and offers one reset call that forwards to the controller's
 * clearEffect; it keeps no state of its own.
 */
package makeup;

import kotlin.jvm.internal.Intrinsics;

import app.beauty.FaceBeautyController;

public final class MakeupResetter {

    public final FaceBeautyController sdkController;

    public MakeupResetter(FaceBeautyController sdkController) {
        Intrinsics.checkNotNullParameter(sdkController, "makeupSdkController");

        this.sdkController = sdkController;
    }

    public final void reset() {
        sdkController.clearEffect();
    }
}
