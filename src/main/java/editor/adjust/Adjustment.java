/*
 * Base for every video adjustment. Each instance owns one parameter bundle, and subclasses supply
 * the adjustment type and its default. Changing intensity writes the value into the bundle, then
 * pushes the type and bundle to the owning component.
 */
package editor.adjust;

import com.fenvaro.media.matrix.editor_v2.component.VideoBaseComponent;
import com.fenvaro.media.matrix.editor_v2.data.AdjustType;
import com.fenvaro.media.matrix.editor_v2.data.CoBundle;
import com.fenvaro.media.matrix.editor_v2.data.CoBundleKtxKt;

/**
 * 背景：负责调节效果必须继承此类
 */
public abstract class Adjustment {
    public final VideoBaseComponent component;
    public float intensity = 0.5f;
    // 当前效果滤镜附带的参数
    public final CoBundle bundle;

    public Adjustment(VideoBaseComponent videoBaseComponent) {
        this.component = videoBaseComponent;
        bundle = new CoBundle();
    }

    public float getDefaultIntensity() {
        return getTypeDefault();
    }

    public abstract float getTypeDefault();

    public abstract AdjustType getType();

    public final float getIntensity() {
        return intensity;
    }

    public final CoBundle getBundle() {
        return bundle;
    }

    /**
     * -1 is the base value for both bounds. Subclasses that map intensity onto a range override
     * getMax and getMin.
     */
    public float getMax() {
        return -1f;
    }

    public float getMin() {
        return -1f;
    }

    public final void applyFilter() {
        component.setAdjustFilter(getType(), bundle);
    }

    /**
     * The bundle is updated before applyFilter so the component receives the new value.
     */
    public void setIntensity(float intensity) {
        this.intensity = intensity;
        CoBundleKtxKt.putIntensity(bundle, intensity);
        applyFilter();
    }

    /**
     * Records intensity only; neither the bundle nor the component is touched.
     */
    public final void storeIntensity(float intensity) {
        this.intensity = intensity;
    }
}
