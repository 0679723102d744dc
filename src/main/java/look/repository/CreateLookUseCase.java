package look.repository;

import app.beauty.FaceBeautyController;
import app.makeup.look.BodyParams;
import app.makeup.look.FaceParams;
import app.makeup.look.LabelItem;
import app.makeup.look.LookFilter;
import app.makeup.look.LookMakeup;
import java.util.Map;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.params.FaceConfig;
import app.params.FilterParams;
import params.IntensityParams;

public final class CreateLookUseCase {
    public final FaceBeautyController makeupSdkController;

    public CreateLookUseCase(FaceBeautyController makeupSdkController) {
        Intrinsics.checkNotNullParameter(makeupSdkController, "makeupSdkController");
        this.makeupSdkController = makeupSdkController;
    }

    /**
     * Snapshots the controller's current makeup, filter, body and face state into a new look with
     * an empty name; reading it again later gives a separate snapshot.
     */
    public final LabelItem createLookConfig() {
        Map touchMap = this.makeupSdkController.getTouchMap();
        FilterParams filterParams = this.makeupSdkController.readFilterParams();
        IntensityParams intensityParams = this.makeupSdkController.readIntensityParams();
        FaceConfig faceConfig = this.makeupSdkController.readFaceParams();
        LookMakeup lookMakeup = new LookMakeup(touchMap);
        // The mask 4 marks the third constructor argument as defaulted, so the 0.0 passed here is
        // replaced by the declared default.
        LookFilter lookFilter = new LookFilter(filterParams.b(), filterParams.c(), 0.0, 4, (DefaultConstructorMarker)null);
        BodyParams bodyParams = new BodyParams(intensityParams.b(), intensityParams.c(), intensityParams.e(), intensityParams.h(), intensityParams.d(), intensityParams.i(), intensityParams.g(), intensityParams.f());
        // Arguments are positional, so this accessor order is what maps each value onto its
        // FaceParams parameter; reordering silently mixes values.
        FaceParams faceParams = new FaceParams(faceConfig.j(), faceConfig.k(), faceConfig.g(), faceConfig.h(), faceConfig.i(), faceConfig.f(), faceConfig.w(), faceConfig.n(), faceConfig.m(), faceConfig.l(), faceConfig.t(), faceConfig.y(), faceConfig.x(), faceConfig.e(), faceConfig.r(), faceConfig.q(), faceConfig.v(), faceConfig.z(), faceConfig.A(), faceConfig.b(), faceConfig.c(), faceConfig.p(), faceConfig.o(), faceConfig.d(), faceConfig.u(), faceConfig.s());
        // Made with null makeup and filter, which the four setters below then fill.
        LabelItem lookItem = new LabelItem("", (LookMakeup)null, (LookFilter)null, 0, 0, false);
        lookItem.setMakeup(lookMakeup);
        lookItem.setFilter(lookFilter);
        lookItem.setBodyParams(bodyParams);
        lookItem.setFaceParams(faceParams);
        return lookItem;
    }
}
