package makeup.sync;

import app.beauty.FaceBeautyController;

import app.makeup.config.FaceConfig;

import app.makeup.look.FaceParams;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds one FaceParams instance that every syncParams call overwrites and returns, so all callers
 * share the same object.
 */
public final class MakeupParamsSync {

  public final FaceBeautyController controller;

  /**
   * Never replaced. A caller keeping an earlier result will see it change on the next syncParams
   * call.
   */
  public final FaceParams params = new FaceParams();

  public MakeupParamsSync(FaceBeautyController makeupSdkController) {
    Intrinsics.checkNotNullParameter(makeupSdkController, "makeupSdkController");
    this.controller = makeupSdkController;
  }

  // Copies every value of the controller's current config into the reused params object.
  public final FaceParams syncParams() {
    // Read fresh on each call, so params only reflects the most recent read.
    FaceConfig config = this.controller.readFaceParams();

    params.setParam09(config.getParam09());
    params.setParam10(config.getParam10());
    params.setParam06(config.getParam06());
    params.setParam07(config.getParam07());
    params.setParam08(config.getParam08());
    params.setParam05(config.getParam05());
    params.setParam22(config.getParam22());
    params.setParam13(config.getParam13());
    params.setParam12(config.getParam12());
    params.setParam11(config.getParam11());
    params.setParam19(config.getParam19());
    params.setParam24(config.getParam24());
    params.setParam23(config.getParam23());
    params.setParam04(config.getParam04());
    params.setParam17(config.getParam17());
    params.setParam16(config.getParam16());
    params.setParam21(config.getParam21());
    params.setParam25(config.getParam25());
    params.setParam26(config.getParam26());
    params.setParam01(config.getParam01());
    params.setParam02(config.getParam02());
    params.setParam15(config.getParam15());
    params.setParam14(config.getParam14());
    params.setParam03(config.getParam03());
    params.setParam20(config.getParam20());
    params.setParam18(config.getParam18());
    return params;
  }
}
