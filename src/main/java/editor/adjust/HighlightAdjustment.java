/*
 * Highlight adjustment. The shared shadow/highlight base maps intensity between this type's min
 * and max, and because getType is ADJUST_HIGH_LIGHT it routes the result to setHighlights.
 */
package editor.adjust;

import com.fenvaro.media.matrix.editor_v2.component.VideoBaseComponent;
import com.fenvaro.media.matrix.editor_v2.data.AdjustType;

/**
 * 背景：负责处理高光
 */
public final class HighlightAdjustment extends ShadowHighlightAdjustment {

    public HighlightAdjustment(VideoBaseComponent videoBaseComponent) {
        super(videoBaseComponent);
    }

    @Override
    public float getTypeDefault() {
        return AdjustType.ADJUST_HIGH_LIGHT.getDefault();
    }

    @Override
    public AdjustType getType() {
        return AdjustType.ADJUST_HIGH_LIGHT;
    }

    /**
     * These bounds replace the base -1 values and set the range used when intensity is mapped.
     */
    @Override
    public float getMax() {
        return AdjustType.ADJUST_HIGH_LIGHT.getMax();
    }

    @Override
    public float getMin() {
        return AdjustType.ADJUST_HIGH_LIGHT.getMin();
    }
}
