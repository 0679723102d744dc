/*
 * Builds a look record from the beauty controller's current state. It reads the touch map, filter
 * settings, body intensities and face-shape intensities, copies them into new look parameter
 * objects, and attaches those to a fresh LabelItem. The item is returned without being stored;
 * persisting it is left to the caller.
 */
package look.repository;

import app.beauty.FaceBeautyController;
import app.makeup.look.BodyParams;
import app.makeup.look.FaceParams;
import app.makeup.look.LabelItem;
import app.makeup.look.LookFilter;
import app.makeup.look.LookMakeup;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import app.params.FaceConfig;
import app.params.FilterParams;
import app.params.BodyConfig;

public final class CreateLookUseCase {
    public final FaceBeautyController makeupSdkController;

    public CreateLookUseCase(FaceBeautyController makeupSdkController) {
        Intrinsics.checkNotNullParameter(makeupSdkController, "makeupSdkController");
        this.makeupSdkController = makeupSdkController;
    }

    public final LabelItem createLookConfig() {
        Map touchMap = this.makeupSdkController.getTouchMap();
        FilterParams filterParams = this.makeupSdkController.readFilterParams();
        BodyConfig intensityParams = this.makeupSdkController.readIntensityParams();
        FaceConfig faceConfig = this.makeupSdkController.readFaceParams();
        // The touch map is handed over as the same Map object; it is not copied here.
        LookMakeup lookMakeup = new LookMakeup(touchMap);
        // The strength takes its declared default, 1.0.
        LookFilter lookFilter = new LookFilter(filterParams.getFilter(), filterParams.getIntensity(), 1.0);
        // The arguments are positional, so their order must match the BodyParams constructor.
        // Swapping two of them would silently assign one intensity to another slot.
        BodyParams bodyParams = new BodyParams(intensityParams.getBlurIntensity(), intensityParams.getColorIntensity(), intensityParams.getRedIntensity(), intensityParams.getSharpenIntensity(), intensityParams.getEyeBrightIntensity(), intensityParams.getToothIntensity(), intensityParams.getRemovePouchIntensity(), intensityParams.getRemoveLawPatternIntensity());
        // Twenty-six face intensities are copied in constructor order. As with BodyParams,
        // reordering either side could mis-assign values with no visible error.
        FaceParams faceParams = new FaceParams(faceConfig.getCheekThinningIntensity(), faceConfig.getCheekVIntensity(), faceConfig.getCheekNarrowIntensity(), faceConfig.getCheekShortIntensity(), faceConfig.getCheekSmallIntensity(), faceConfig.getCheekBonesIntensity(), faceConfig.getLowerJawIntensity(), faceConfig.getEyeEnlargingIntensity(), faceConfig.getEyeCircleIntensity(), faceConfig.getChinIntensity(), faceConfig.getForHeadIntensity(), faceConfig.getNoseIntensity(), faceConfig.getMouthIntensity(), faceConfig.getCanthusIntensity(), faceConfig.getEyeSpaceIntensity(), faceConfig.getEyeRotateIntensity(), faceConfig.getLongNoseIntensity(), faceConfig.getPhiltrumIntensity(), faceConfig.getSmileIntensity(), faceConfig.getBrowHeightIntensity(), faceConfig.getBrowSpaceIntensity(), faceConfig.getEyeLidIntensity(), faceConfig.getEyeHeightIntensity(), faceConfig.getBrowThickIntensity(), faceConfig.getLipThickIntensity(), faceConfig.getFaceThreeIntensity());
        // The item starts with an empty name, no makeup or filter, zeros and false. The makeup,
        // filter, body and face parameters are then filled in through setters.
        LabelItem lookItem = new LabelItem("", (LookMakeup)null, (LookFilter)null, 0, 0, false);
        lookItem.setMakeup(lookMakeup);
        lookItem.setFilter(lookFilter);
        lookItem.setBodyParams(bodyParams);
        lookItem.setFaceParams(faceParams);
        return lookItem;
    }
}
