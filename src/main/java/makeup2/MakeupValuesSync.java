package makeup2;

import app.beauty.FaceBeautyController;
import app.makeup.look.BodyParams;

import kotlin.jvm.internal.Intrinsics;

import sdk.BodyConfig;

/**
 * Keeps one BodyParams and reuses it. syncValues copies the eight values from the controller's
 * current BodyConfig into it and returns that same object every time.
 */
public final class MakeupValuesSync {
   public final FaceBeautyController controller;
   public final BodyParams values;

   public MakeupValuesSync(FaceBeautyController makeupSdkController) {
      Intrinsics.checkNotNullParameter(makeupSdkController, "makeupSdkController");
      this.controller = makeupSdkController;
      this.values = new BodyParams(0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 255, null);
   }

   /**
    * Callers holding an earlier result see it change on the next call, because no new object is
    * made.
    */
   public final BodyParams syncValues() {
      BodyConfig bodyConfig = this.controller.getBodyConfig();
      this.values.setFirstValue(bodyConfig.getFirstValue());
      this.values.setSecondValue(bodyConfig.getSecondValue());
      this.values.setFourthValue(bodyConfig.getFourthValue());
      this.values.setSeventhValue(bodyConfig.getSeventhValue());
      this.values.setThirdValue(bodyConfig.getThirdValue());
      this.values.setEighthValue(bodyConfig.getEighthValue());
      this.values.setSixthValue(bodyConfig.getSixthValue());
      this.values.setFifthValue(bodyConfig.getFifthValue());
      return this.values;
   }
}
