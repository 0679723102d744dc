/*
 * RGB gain adjustment that maps intensity onto a 0–2 scale and writes the same value to all three
 * channels.
 */
package editor.adjust;

import com.fenvaro.media.matrix.editor_v2.component.VideoBaseComponent;
import com.fenvaro.media.matrix.editor_v2.data.AdjustType;
import com.fenvaro.media.matrix.editor_v2.data.CoBundleKtxKt;

/**
 * 背景：负责处理Rgb
 */
public final class RgbAdjustment extends Adjustment {
    /**
     * Per-channel values start at 1. setIntensity writes the bundle directly and does not read
     * these fields.
     */
    public float red = 1f;
    public float green = 1f;
    public float blue = 1f;

    public RgbAdjustment(VideoBaseComponent videoBaseComponent) {
        super(videoBaseComponent);
    }

    @Override
    public float getTypeDefault() {
        return 1f;
    }

    @Override
    public AdjustType getType() {
        return AdjustType.ADJUST_RGB;
    }

    @Override
    public float getMax() {
        return 2f;
    }

    @Override
    public float getMin() {
        return 0f;
    }

    @Override
    public void setIntensity(float intensity) {
        storeIntensity(intensity);
        // Intensity 0.5 gives 0 + 0.5 × 2 = 1, matching getTypeDefault; 0 gives 0 and 1 gives 2.
        float realIntensity = getMin() + intensity * (getMax() - getMin());
        CoBundleKtxKt.putRGB(getBundle(), realIntensity, realIntensity, realIntensity);
        applyFilter();
    }
}
