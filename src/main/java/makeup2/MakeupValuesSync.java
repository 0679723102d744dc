/*
 * Copies the intensity settings read from a FaceBeautyController into one BodyParams object that
 * this class owns and returns. The object starts as eight zeros and is overwritten in place by
 * each syncValues call.
 */
package makeup2;

import app.beauty.FaceBeautyController;
import app.makeup.look.BodyParams;

import kotlin.jvm.internal.Intrinsics;

import app.params.BodyConfig;

public final class MakeupValuesSync {
   public final FaceBeautyController controller;
   public final BodyParams values;

   public MakeupValuesSync(FaceBeautyController makeupSdkController) {
      Intrinsics.checkNotNullParameter(makeupSdkController, "makeupSdkController");
      this.controller = makeupSdkController;
      this.values = new BodyParams(0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D);
   }

   public final BodyParams syncValues() {
      // The config is read once per call. The setter numbering does not follow the config order,
      // so param3 takes the red intensity and param5 the eye-bright one.
      BodyConfig bodyConfig = this.controller.readIntensityParams();
      this.values.setBodyParam1(bodyConfig.getBlurIntensity());
      this.values.setBodyParam2(bodyConfig.getColorIntensity());
      this.values.setBodyParam4(bodyConfig.getSharpenIntensity());
      this.values.setBodyParam7(bodyConfig.getRemovePouchIntensity());
      this.values.setBodyParam3(bodyConfig.getRedIntensity());
      this.values.setBodyParam8(bodyConfig.getRemoveLawPatternIntensity());
      this.values.setBodyParam6(bodyConfig.getToothIntensity());
      this.values.setBodyParam5(bodyConfig.getEyeBrightIntensity());
      // Returns the same instance each time, so a reference kept from an earlier call also sees
      // later values.
      return this.values;
   }
}
