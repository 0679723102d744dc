/*
 * Shadow adjustment. The shared shadow/highlight base maps intensity between this type's min and
 * max, and because getType is ADJUST_SHADOW it routes the result to setShadows.
 */
package editor.adjust;

import com.fenvaro.media.matrix.editor_v2.component.VideoBaseComponent;
import com.fenvaro.media.matrix.editor_v2.data.AdjustType;

/**
 * 背景：负责处理阴影
 */
public final class ShadowAdjustment extends ShadowHighlightAdjustment {

    public ShadowAdjustment(VideoBaseComponent videoBaseComponent) {
        super(videoBaseComponent);
    }

    @Override
    public float getTypeDefault() {
        return AdjustType.ADJUST_SHADOW.getDefault();
    }

    @Override
    public AdjustType getType() {
        return AdjustType.ADJUST_SHADOW;
    }

    /**
     * These bounds replace the base -1 values and set the range used when intensity is mapped.
     */
    @Override
    public float getMax() {
        return AdjustType.ADJUST_SHADOW.getMax();
    }

    @Override
    public float getMin() {
        return AdjustType.ADJUST_SHADOW.getMin();
    }


}
