/*
 * Black-and-white adjustment that takes its default from ADJUST_BLACK_WHITE and keeps the base
 * behaviour: setting intensity stores it in the bundle and reapplies the filter.
 */
package editor.adjust;

import com.fenvaro.media.matrix.editor_v2.component.VideoBaseComponent;
import com.fenvaro.media.matrix.editor_v2.data.AdjustType;

/**
 * 背景：负责处理黑白效果
 */
public final class BlackWhiteAdjustment extends Adjustment {

    public BlackWhiteAdjustment(VideoBaseComponent videoBaseComponent) {
        super(videoBaseComponent);
    }

    @Override
    public float getTypeDefault() {
        return AdjustType.ADJUST_BLACK_WHITE.getDefault();
    }

    @Override
    public AdjustType getType() {
        return AdjustType.ADJUST_BLACK_WHITE;
    }

}
