/*
 * Brightness adjustment that reads its default from ADJUST_BRIGHTNESS and relies on the base class
 * to store intensity in the bundle and reapply the filter.
 */
package editor.adjust;

import com.fenvaro.media.matrix.editor_v2.component.VideoBaseComponent;
import com.fenvaro.media.matrix.editor_v2.data.AdjustType;

/**
 * 背景：负责处理亮度
 */
public final class BrightnessAdjustment extends Adjustment {


    public BrightnessAdjustment(VideoBaseComponent videoBaseComponent) {
        super(videoBaseComponent);
    }

    @Override
    public float getTypeDefault() {
        return AdjustType.ADJUST_BRIGHTNESS.getDefault();
    }

    @Override
    public AdjustType getType() {
        return AdjustType.ADJUST_BRIGHTNESS;
    }

}
