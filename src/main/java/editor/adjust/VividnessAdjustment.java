/*
 * Vividness adjustment whose default is fixed at 0 here rather than read from its type. Setting
 * intensity uses the base store-and-reapply path.
 */
package editor.adjust;

import com.fenvaro.media.matrix.editor_v2.component.VideoBaseComponent;
import com.fenvaro.media.matrix.editor_v2.data.AdjustType;

/**
 * 背景：负责处理鲜艳
 */
public final class VividnessAdjustment extends Adjustment {

    public VividnessAdjustment(VideoBaseComponent videoBaseComponent) {
        super(videoBaseComponent);
    }

    @Override
    public float getTypeDefault() {
        return 0f;
    }

    @Override
    public AdjustType getType() {
        return AdjustType.ADJUST_VIVIDNESS;
    }

}
