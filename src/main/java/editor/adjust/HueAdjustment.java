/*
 * Hue-rotation adjustment that converts the 0–1 intensity into an angle in radians for the filter.
 */
package editor.adjust;

import com.fenvaro.media.matrix.editor_v2.component.VideoBaseComponent;
import com.fenvaro.media.matrix.editor_v2.data.AdjustType;
import com.fenvaro.media.matrix.editor_v2.data.CoBundleKtxKt;

/**
 * 背景：负责处理照片色调
 */
public final class HueAdjustment extends Adjustment {
    public final int hueRange = 180;
    /**
     * Base hue in degrees that intensity moves toward hueRange; it defaults to 0.
     */
    public int hue;

    public HueAdjustment(VideoBaseComponent videoBaseComponent) {
        super(videoBaseComponent);
    }

    @Override
    public float getTypeDefault() {
        return AdjustType.ADJUST_HUE.getDefault();
    }

    @Override
    public AdjustType getType() {
        return AdjustType.ADJUST_HUE;
    }

    @Override
    public void setIntensity(float intensity) {
        storeIntensity(intensity);
        // With hue 0, intensity 0.5 gives 90 degrees, about 1.571 radians; intensity 1 gives 180,
        // which the modulo wraps to 0.
        CoBundleKtxKt.putIntensity(getBundle(), (float) ((hue + (intensity * (hueRange - hue))) % hueRange) * (float) Math.PI / 180.0f);
        applyFilter();
    }
}
