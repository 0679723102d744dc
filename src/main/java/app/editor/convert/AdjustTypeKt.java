/*
 * Converts between raw adjustment values and 0-to-1 slider positions, and maps editor adjust types
 * onto the media engine's adjust types. normalizedDefault and fromNormalized use the same
 * min-to-max scale. Applying fromNormalized to the result of normalizedDefault therefore gives
 * back the default, up to float rounding.
 */
package app.editor.convert;

import kotlin.NoWhenBranchMatchedException;

import com.fenvaro.editor.simple.data.AdjustType;

import kotlin.jvm.internal.Intrinsics;

public abstract class AdjustTypeKt {
    public static final float normalizedDefault(AdjustType adjustType) {
        Intrinsics.checkNotNullParameter(adjustType, "<this>");
        return (float) (adjustType.getDefault() - adjustType.getMin()) / (adjustType.getMax() - adjustType.getMin());
    }

    /**
     * Reverses normalizedDefault's scaling: with min -100 and max 100, 0.5 maps to 0 and 1.0 maps
     * to 100. Inputs outside 0 to 1 are not clamped, so 1.5 gives 200.
     */
    public static final float fromNormalized(AdjustType adjustType, float normalized) {
        Intrinsics.checkNotNullParameter(adjustType, "<this>");
        return (normalized * (adjustType.getMax() - adjustType.getMin())) + adjustType.getMin();
    }

    public static final com.fenvaro.media.matrix.editor_v2.data.AdjustType toMediaAdjustType(AdjustType adjustType) {
        Intrinsics.checkNotNullParameter(adjustType, "<this>");
        // Twelve editor types are mapped, some under other names, such as LIGHTNESS to BRIGHTNESS,
        // BLURRY to BLUR and BW to BLACK_WHITE.
        switch (adjustType) {
            case ADJUST_ITEM_EXPOSURE:
                return com.fenvaro.media.matrix.editor_v2.data.AdjustType.ADJUST_EXPOSURE;
            case ADJUST_ITEM_CONTRAST:
                return com.fenvaro.media.matrix.editor_v2.data.AdjustType.ADJUST_CONTRAST;
            case ADJUST_ITEM_LIGHTNESS:
                return com.fenvaro.media.matrix.editor_v2.data.AdjustType.ADJUST_BRIGHTNESS;
            case ADJUST_ITEM_SHADOWS:
                return com.fenvaro.media.matrix.editor_v2.data.AdjustType.ADJUST_SHADOW;
            case ADJUST_ITEM_SATURATION:
                return com.fenvaro.media.matrix.editor_v2.data.AdjustType.ADJUST_SATURATION;
            case ADJUST_ITEM_VIVIDNESS:
                return com.fenvaro.media.matrix.editor_v2.data.AdjustType.ADJUST_VIVIDNESS;
            case ADJUST_ITEM_BLURRY:
                return com.fenvaro.media.matrix.editor_v2.data.AdjustType.ADJUST_BLUR;
            case ADJUST_ITEM_FILM_GRAIN:
                return com.fenvaro.media.matrix.editor_v2.data.AdjustType.ADJUST_GRAIN;
            case ADJUST_ITEM_BW:
                return com.fenvaro.media.matrix.editor_v2.data.AdjustType.ADJUST_BLACK_WHITE;
            case ADJUST_ITEM_HUE:
                return com.fenvaro.media.matrix.editor_v2.data.AdjustType.ADJUST_HUE;
            case ADJUST_ITEM_TEMP:
                return com.fenvaro.media.matrix.editor_v2.data.AdjustType.ADJUST_COLOR_TEMPERATURE;
            case ADJUST_ITEM_SHARPNESS:
                return com.fenvaro.media.matrix.editor_v2.data.AdjustType.ADJUST_SHARPEN;
            default:
                // Any constant without a case ends here and throws, so a new editor adjust type
                // needs its own case above.
                throw new NoWhenBranchMatchedException();
        }
    }
}
