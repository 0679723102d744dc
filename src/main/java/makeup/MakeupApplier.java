/*
 * Turns look, shape, skin and makeup model objects into the parameter objects FaceBeautyController
 * accepts, and pushes them to it. applyLook builds one combined LookParams in which any absent
 * part stays null. The other apply methods each build and send a single parameter object. The two
 * option methods map an option name to one controller key and send a single intensity. startMakeup
 * and stopMakeup only forward reset calls. The class keeps no state besides the controller, so
 * calls can come in any order and each takes effect only through the controller.
 */
package makeup;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import app.params.BodyConfig;
import app.params.ExtraParams;
import app.params.FaceConfig;
import app.params.FilterParams;
import app.params.LookParams;
import app.params.MakeupParams;
import app.params.MakeupSubParams;

import app.beauty.FaceBeautyController;

import app.makeup.look.BodyParams;
import app.makeup.look.FaceParams;
import app.makeup.look.LabelItem;
import app.makeup.look.LookFilter;
import app.makeup.look.LookMakeup;
import app.makeup.look.Makeup;
import app.makeup.look.MakeupSubOption;
import app.makeup.look.ShapeOption;
import app.makeup.look.SkinOption;

public final class MakeupApplier {


    public final FaceBeautyController sdkController;

    public MakeupApplier(FaceBeautyController sdkController) {
        Intrinsics.checkNotNullParameter(sdkController, "makeupSdkController");

        this.sdkController = sdkController;
    }

    public final void applyLook(LabelItem look) {

        // Starts null, so a look without makeup, or makeup whose parameter map is null, yields
        // null ExtraParams rather than an empty map.
        Map<String, Object> extraParameters = null;

        // The null check comes after the declaration but before any use of look, so a null look
        // still throws before anything is sent.
        Intrinsics.checkNotNullParameter(look, "look");
        LookMakeup lookMakeup = look.getLookMakeup();
        if (lookMakeup != null) {
            extraParameters = lookMakeup.getParameters();
        }
        ExtraParams extraParams = null;
        if(extraParameters != null) {
            extraParams = new ExtraParams(extraParameters);
        }

        // Each section follows the same pattern: a missing filter, body or face part leaves its
        // config null rather than filled with defaults, and LookParams receives that null as it
        // is.
        FilterParams filterParams = null;
        LookFilter lookFilter = look.getLookFilter();
        if(lookFilter != null) {
            filterParams = new FilterParams(lookFilter.getFilterName(), lookFilter.getIntensity());
        }


        BodyConfig bodyConfig = null;
        BodyParams bodyParams = look.getBodyParams();
        if(bodyParams != null) {
            // The eight body values are copied in order, param1 to param8, into the BodyConfig
            // constructor; reordering them would shift each value into a different slot.
            bodyConfig = new BodyConfig(bodyParams.getBodyParam1(),
                    bodyParams.getBodyParam2(), bodyParams.getBodyParam3(),
                    bodyParams.getBodyParam4(), bodyParams.getBodyParam5(),
                    bodyParams.getBodyParam6(), bodyParams.getBodyParam7(),
                    bodyParams.getBodyParam8());
        }

        FaceParams faceParams = look.getFaceParams();
        FaceConfig faceConfig = null;
        if(faceParams != null) {
            // The twenty-six face values are passed by position in order 1 to 26, the same mapping
            // applyShape uses.
            faceConfig = new FaceConfig(faceParams.getFaceParam1(),
                    faceParams.getFaceParam2(), faceParams.getFaceParam3(),
                    faceParams.getFaceParam4(), faceParams.getFaceParam5(),
                    faceParams.getFaceParam6(), faceParams.getFaceParam7(),
                    faceParams.getFaceParam8(), faceParams.getFaceParam9(),
                    faceParams.getFaceParam10(), faceParams.getFaceParam11(),
                    faceParams.getFaceParam12(), faceParams.getFaceParam13(),
                    faceParams.getFaceParam14(), faceParams.getFaceParam15(),
                    faceParams.getFaceParam16(), faceParams.getFaceParam17(),
                    faceParams.getFaceParam18(), faceParams.getFaceParam19(),
                    faceParams.getFaceParam20(), faceParams.getFaceParam21(),
                    faceParams.getFaceParam22(), faceParams.getFaceParam23(),
                    faceParams.getFaceParam24(), faceParams.getFaceParam25(),
                    faceParams.getFaceParam26());
        }

        // The first argument is fixed at 1.0 for every look. The remaining four are the parts
        // built above, each possibly null, in the order body, face, filter, extra.
        LookParams params = new LookParams(1.0, bodyConfig, faceConfig, filterParams, extraParams);

        // One call sends the whole look, so all parts reach the controller together instead of
        // through separate calls.
        sdkController.applyAllParams(params);
    }


    public final void applyShape(FaceParams shape) {
        Intrinsics.checkNotNullParameter(shape, "shape");


        // shape is required, so a FaceConfig is always built and sent through applyFaceParams,
        // unlike applyLook where a missing face part stays null.
        FaceConfig params = new FaceConfig(shape.getFaceParam1(),
                shape.getFaceParam2(), shape.getFaceParam3(),
                shape.getFaceParam4(), shape.getFaceParam5(),
                shape.getFaceParam6(), shape.getFaceParam7(),
                shape.getFaceParam8(), shape.getFaceParam9(),
                shape.getFaceParam10(), shape.getFaceParam11(),
                shape.getFaceParam12(), shape.getFaceParam13(),
                shape.getFaceParam14(), shape.getFaceParam15(),
                shape.getFaceParam16(), shape.getFaceParam17(),
                shape.getFaceParam18(), shape.getFaceParam19(),
                shape.getFaceParam20(), shape.getFaceParam21(),
                shape.getFaceParam22(), shape.getFaceParam23(),
                shape.getFaceParam24(), shape.getFaceParam25(),
                shape.getFaceParam26());



        sdkController.applyFaceParams(params);
    }


    public final void applySkin(BodyParams skin) {
        Intrinsics.checkNotNullParameter(skin, "skin");

        // The eight BodyParams values go through applyIntensityParams, a different controller
        // entry point from applyLook's combined call.
        BodyConfig config = new BodyConfig(skin.getBodyParam1(),
                skin.getBodyParam2(), skin.getBodyParam3(),
                skin.getBodyParam4(), skin.getBodyParam5(),
                skin.getBodyParam6(), skin.getBodyParam7(),
                skin.getBodyParam8());

        sdkController.applyIntensityParams(config);
    }

    public final void applyMakeup(Makeup makeup) {

        Intrinsics.checkNotNullParameter(makeup, "makeup");

        // The four makeup values keep their order. This method and applyMakeupSubOption both end
        // in applyTouchParams, so the controller gets either a MakeupParams or a MakeupSubParams
        // through that one method.
        MakeupParams params = new MakeupParams(makeup.getMakeupParam1(), makeup.getMakeupParam2(), makeup.getMakeupParam3(), makeup.getMakeupParam4());

        sdkController.applyTouchParams(params);

    }

    public final void applyMakeupSubOption(MakeupSubOption makeupSubOption) {
        Intrinsics.checkNotNullParameter(makeupSubOption, "makeupSubOption");

        MakeupSubParams params = new MakeupSubParams(makeupSubOption.getSubOptionParam1(), makeupSubOption.getSubOptionParam2(), makeupSubOption.getSubOptionParam3(), makeupSubOption.getSubOptionParam4());

        sdkController.applyTouchParams(params);
    }

    public final void applyShapeOption(ShapeOption shape) {
        Intrinsics.checkNotNullParameter(shape, "shape");

        // Read once, so the switch compares exactly one value; matching is exact and
        // case-sensitive.
        String optionName = shape.getOptionName();

        // Each known option name selects one controller key and sends the option's intensity. A
        // name that matches no case does nothing. A null name throws NullPointerException, because
        // a switch on a String dereferences it.
        switch (optionName) {
            case "eye_enlarging_mode2":
                // Every case has this shape: one setBeautyIntensity call with the mapped key, then
                // break so that no later case also fires.
                sdkController.setBeautyIntensity("eye_enlarging_intensity", shape.getIntensity());

                break;

            case "cheek_small_mode2":
                sdkController.setBeautyIntensity("cheek_small_intensity", shape.getIntensity());

                break;

            case "cheek_thinning_mode2":
                sdkController.setBeautyIntensity("cheek_thinning_intensity", shape.getIntensity());

                break;

            case "cheek_narrow_mode2":
                sdkController.setBeautyIntensity("cheek_narrow_intensity", shape.getIntensity());

                break;

            case "intensity_forehead_mode2":
                sdkController.setBeautyIntensity("for_head_intensity", shape.getIntensity());

                break;

            case "intensity_nose_mode2":
                sdkController.setBeautyIntensity("nose_intensity", shape.getIntensity());

                break;

            case "intensity_mouth_mode2":
                sdkController.setBeautyIntensity("mouth_intensity", shape.getIntensity());

                break;

            // From here on the names carry no mode2 suffix; each must still match character for
            // character.
            case "intensity_eye_height":
                sdkController.setBeautyIntensity("eye_height_intensity", shape.getIntensity());

                break;

            case "intensity_eye_space":
                sdkController.setBeautyIntensity("eye_space_intensity", shape.getIntensity());

                break;

            case "intensity_eye_circle":
                sdkController.setBeautyIntensity("eye_circle_intensity", shape.getIntensity());

                break;

            case "intensity_canthus":
                sdkController.setBeautyIntensity("canthus_intensity", shape.getIntensity());

                break;

            case "intensity_long_nose":
                sdkController.setBeautyIntensity("long_nose_intensity", shape.getIntensity());

                break;

            case "intensity_philtrum":
                sdkController.setBeautyIntensity("philtrum_intensity", shape.getIntensity());

                break;

            case "intensity_smile":
                sdkController.setBeautyIntensity("smile_intensity", shape.getIntensity());

                break;

            case "intensity_brow_height":
                sdkController.setBeautyIntensity("brow_height_intensity", shape.getIntensity());

                break;

            case "intensity_brow_space":
                sdkController.setBeautyIntensity("brow_space_intensity", shape.getIntensity());

                break;

            case "intensity_eye_lid":
                sdkController.setBeautyIntensity("eye_lid_intensity", shape.getIntensity());

                break;

            case "intensity_eye_rotate":
                sdkController.setBeautyIntensity("eye_rotate_intensity", shape.getIntensity());

                break;

            case "intensity_brow_thick":
                sdkController.setBeautyIntensity("brow_thick_intensity", shape.getIntensity());

                break;

            case "intensity_chin":
                sdkController.setBeautyIntensity("chin_intensity", shape.getIntensity());

                break;

            case "intensity_lower_jaw":
                sdkController.setBeautyIntensity("lower_jaw_intensity", shape.getIntensity());

                break;

            case "intensity_lip_thick":
                sdkController.setBeautyIntensity("lip_thick_intensity", shape.getIntensity());

                break;

            // A new shape option needs its own case here; without one, its intensity is silently
            // ignored.
            case "cheek_short":
                sdkController.setBeautyIntensity("cheek_short_intensity", shape.getIntensity());

                break;

            case "cheek_v":
                sdkController.setBeautyIntensity("cheek_v_intensity", shape.getIntensity());

                break;

            case "intensity_cheekbones":
                sdkController.setBeautyIntensity("cheek_bones_intensity", shape.getIntensity());

                break;

            case "face_threed":
                sdkController.setBeautyIntensity("face_three_intensity", shape.getIntensity());

                break;


        }
    }



    public final void applySkinOption(SkinOption skin) {
        Intrinsics.checkNotNullParameter(skin, "skin");

        String optionName = skin.getOptionName();
        // Skin options work like shape options but go through setFilterIntensity instead of
        // setBeautyIntensity; an unknown name is ignored and a null name throws.
        switch (optionName) {
            case "remove_nasolabial_folds_strength_mode2":
                // The incoming option name and the key sent differ here, so the mapping has to be
                // looked up in this switch rather than derived from the name.
                sdkController.setFilterIntensity("remove_law_pattern_intensity", skin.getIntensity());

                break;

            case "remove_pouch_strength_mode2":
                sdkController.setFilterIntensity("remove_pouch_intensity", skin.getIntensity());

                break;

            case "blur_level":
                sdkController.setFilterIntensity("blur_intensity", skin.getIntensity());

                break;

            case "red_level":
                sdkController.setFilterIntensity("red_intensity", skin.getIntensity());

                break;

            case "eye_bright":
                sdkController.setFilterIntensity("eye_bright_intensity", skin.getIntensity());

                break;

            case "tooth_whiten":
                sdkController.setFilterIntensity("tooth_intensity", skin.getIntensity());

                break;

            case "color_level_mode2":
                sdkController.setFilterIntensity("color_intensity", skin.getIntensity());

                break;

            case "sharpen":
                sdkController.setFilterIntensity("sharpen_intensity", skin.getIntensity());

                break;

        }
    }

    /**
     * Forwards to resetToDefaults, a separate controller method from the clearEffect that
     * MakeupResetter.reset calls.
     */
    public final void startMakeup() {

        sdkController.resetToDefaults();
    }

    /**
     * Forwards only to resetTouchState and keeps no state of its own.
     */
    public final void stopMakeup() {
        sdkController.resetTouchState();
    }
}
