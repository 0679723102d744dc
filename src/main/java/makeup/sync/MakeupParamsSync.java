/*
 * Converts the face-shaping values held by the beauty controller into a FaceParams object.
 * syncParams reads the controller's current config and copies 26 intensities into numbered slots.
 */
package makeup.sync;

import app.beauty.FaceBeautyController;

import app.params.FaceConfig;

import app.makeup.look.FaceParams;

import kotlin.jvm.internal.Intrinsics;

public final class MakeupParamsSync {

  public final FaceBeautyController controller;

  /**
   * One FaceParams is created per sync object and returned by every syncParams call, so a caller
   * holding an earlier result sees it overwritten by the next sync.
   */
  public final FaceParams params = new FaceParams();

  public MakeupParamsSync(FaceBeautyController makeupSdkController) {
    Intrinsics.checkNotNullParameter(makeupSdkController, "makeupSdkController");
    this.controller = makeupSdkController;
  }

  // Copies every value of the controller's current config into the reused params object.
  public final FaceParams syncParams() {
    // All 26 values come from this single config object, read once at the start of the call.
    FaceConfig config = this.controller.readFaceParams();

    // The mapping is by position: slot 1 is cheek thinning and slot 26 is face-three, in the order
    // below. Reordering these lines changes what each numbered slot means to code reading
    // FaceParams.
    params.setFaceParam1(config.getCheekThinningIntensity());
    params.setFaceParam2(config.getCheekVIntensity());
    params.setFaceParam3(config.getCheekNarrowIntensity());
    params.setFaceParam4(config.getCheekShortIntensity());
    params.setFaceParam5(config.getCheekSmallIntensity());
    params.setFaceParam6(config.getCheekBonesIntensity());
    params.setFaceParam7(config.getLowerJawIntensity());
    params.setFaceParam8(config.getEyeEnlargingIntensity());
    params.setFaceParam9(config.getEyeCircleIntensity());
    params.setFaceParam10(config.getChinIntensity());
    params.setFaceParam11(config.getForHeadIntensity());
    params.setFaceParam12(config.getNoseIntensity());
    params.setFaceParam13(config.getMouthIntensity());
    params.setFaceParam14(config.getCanthusIntensity());
    params.setFaceParam15(config.getEyeSpaceIntensity());
    params.setFaceParam16(config.getEyeRotateIntensity());
    params.setFaceParam17(config.getLongNoseIntensity());
    params.setFaceParam18(config.getPhiltrumIntensity());
    params.setFaceParam19(config.getSmileIntensity());
    params.setFaceParam20(config.getBrowHeightIntensity());
    params.setFaceParam21(config.getBrowSpaceIntensity());
    params.setFaceParam22(config.getEyeLidIntensity());
    params.setFaceParam23(config.getEyeHeightIntensity());
    params.setFaceParam24(config.getBrowThickIntensity());
    params.setFaceParam25(config.getLipThickIntensity());
    params.setFaceParam26(config.getFaceThreeIntensity());
    return params;
  }
}
