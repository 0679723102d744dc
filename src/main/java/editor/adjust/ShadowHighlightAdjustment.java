/*
 * Shared base for shadow and highlight adjustments. setIntensity maps intensity into the subclass
 * range and passes it to the setter matching getType; either setter writes both values to the
 * bundle.
 */
package editor.adjust;

import com.fenvaro.media.matrix.editor_v2.component.VideoBaseComponent;

/**
 * 背景：负责处理同时需要使用Shadow和Highlight的滤镜
 */
public abstract class ShadowHighlightAdjustment extends Adjustment {
    public float shadows;
    /**
     * Defaults are shadows 0 and highlights 1. The value a subclass never sets keeps its default
     * whenever the bundle is written.
     */
    public float highlights = 1f;

    public ShadowHighlightAdjustment(VideoBaseComponent videoBaseComponent) {
        super(videoBaseComponent);
    }

    @Override
    public void setIntensity(float intensity) {
        storeIntensity(intensity);
        // With min -1 and max 1, intensity 0.75 gives -1 + 0.75 × 2 = 0.5.
        float realIntensity = getMin() + intensity * (getMax() - getMin());
        switch (getType()) {
            case ADJUST_HIGH_LIGHT:
                setHighlights(realIntensity);
                break;
            case ADJUST_SHADOW:
                setShadows(realIntensity);
                break;
            // Any other type changes nothing beyond the stored intensity.
            default:
                break;
        }
    }

    public final void applyShadowHighlight() {
        getBundle().putFloat("shadows", shadows);
        getBundle().putFloat("highlights", highlights);
        applyFilter();
    }

    public final void setHighlights(float highlights) {
        this.highlights = highlights;
        applyShadowHighlight();
    }

    public final void setShadows(float shadows) {
        this.shadows = shadows;
        applyShadowHighlight();
    }
}
