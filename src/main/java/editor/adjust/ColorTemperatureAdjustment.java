/*
 * Color-temperature adjustment that maps the 0–1 intensity onto a 3000–7000 temperature scale. It
 * sends the filter a signed offset centred on 5000.
 */
package editor.adjust;

import com.fenvaro.media.matrix.editor_v2.component.VideoBaseComponent;
import com.fenvaro.media.matrix.editor_v2.data.AdjustType;
import com.fenvaro.media.matrix.editor_v2.data.CoBundleKtxKt;

/**
 * 背景：负责处理色温模拟
 */
public final class ColorTemperatureAdjustment extends Adjustment {
    public final float minTemperature = 3000f;
    public final float maxTemperature = 7000f;

    public ColorTemperatureAdjustment(VideoBaseComponent videoBaseComponent) {
        super(videoBaseComponent);
    }

    @Override
    public float getTypeDefault() {
        return 0.5f;
    }

    @Override
    public AdjustType getType() {
        return AdjustType.ADJUST_COLOR_TEMPERATURE;
    }

    @Override
    public void setIntensity(float intensity) {
        // Linear map: intensity 0.5 gives 3000 + 0.5 × 4000 = 5000.
        float temperature = minTemperature + intensity * (maxTemperature - minTemperature);
        int preset = temperature < 5000 ? -1 : temperature == 5000 ? 0 : 1;
        // The offset from 5000 is scaled by 0.0002, so 7000 gives 0.4, 5000 gives 0 and 3000 gives
        // -0.4.
        CoBundleKtxKt.putIntensity(getBundle(), (float) (temperature - 5000) * 0.0002f);
        applyFilter();
    }
}
