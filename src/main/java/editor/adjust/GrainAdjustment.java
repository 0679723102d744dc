/*
 * Film-grain adjustment that keeps two bundle entries, grain_amount and grain_size, and reapplies
 * the filter whenever either changes.
 */
package editor.adjust;

import com.fenvaro.media.matrix.editor_v2.component.VideoBaseComponent;
import com.fenvaro.media.matrix.editor_v2.data.AdjustType;

/**
 * 背景：负责处理噪点
 */
public final class GrainAdjustment extends Adjustment {

    public GrainAdjustment(VideoBaseComponent videoBaseComponent) {
        super(videoBaseComponent);
    }

    @Override
    public float getTypeDefault() {
        return AdjustType.ADJUST_GRAIN.getDefault();
    }

    @Override
    public AdjustType getType() {
        return AdjustType.ADJUST_GRAIN;
    }

    @Override
    public void setIntensity(float intensity) {
        // A single intensity drives both entries with the same value, e.g. 0.3 sets both amount
        // and size to 0.3.
        setGrainAmount(intensity);
        setGrainSize(intensity);
        applyFilter();
    }

    public final float getGrainAmount() {
        Float amount = getBundle().getFloat("grain_amount");
        // A missing entry reads as 0.
        return amount != null ? amount : 0f;
    }

    public final float getGrainSize() {
        Float size = getBundle().getFloat("grain_size");
        return size != null ? size : 0f;
    }

    /**
     * Each individual setter pushes the bundle to the component immediately.
     */
    public final void setGrainAmount(float amount) {
        getBundle().putFloat("grain_amount", amount);
        applyFilter();
    }

    public final void setGrainSize(float size) {
        getBundle().putFloat("grain_size", size);
        applyFilter();
    }

    /**
     * Writes both entries before a single applyFilter call, unlike calling the two setters in
     * turn.
     */
    public final void setGrain(float amount, float size) {
        getBundle().putFloat("grain_amount", amount);
        getBundle().putFloat("grain_size", size);
        applyFilter();
    }
}
