package com.fenvaro.editor.simple.data;

import java.util.Objects;

/**
 * Where a sticker sits on the preview: its centre (translateX, translateY) in the coordinates of a
 * view of viewWidth x viewHeight, its scale against its original size, its rotation in degrees,
 * whether it is mirrored, and the engine layer it belongs to. initialed is set once the sticker was
 * placed for the first time.
 */
public final class TransformInfo {
    private boolean flip;
    private float translateX;
    private float translateY;
    private float scaleOrigin = 1f;
    private float viewWidth;
    private float viewHeight;
    private float orientation;
    private int layerId;
    private boolean initialed;

    public TransformInfo() {
    }

    public TransformInfo(boolean flip, float translateX, float translateY, float scaleOrigin,
            float viewWidth, float viewHeight, float orientation, int layerId, boolean initialed) {
        this.flip = flip;
        this.translateX = translateX;
        this.translateY = translateY;
        this.scaleOrigin = scaleOrigin;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.orientation = orientation;
        this.layerId = layerId;
        this.initialed = initialed;
    }

    /** A copy of other. */
    public TransformInfo(TransformInfo other) {
        update(other);
    }

    /** Takes every field of other. */
    public void update(TransformInfo other) {
        this.flip = other.flip;
        this.translateX = other.translateX;
        this.translateY = other.translateY;
        this.scaleOrigin = other.scaleOrigin;
        this.viewWidth = other.viewWidth;
        this.viewHeight = other.viewHeight;
        this.orientation = other.orientation;
        this.layerId = other.layerId;
        this.initialed = other.initialed;
    }

    public boolean getFlip() { return flip; }
    public void setFlip(boolean flip) { this.flip = flip; }
    public float getTranslateX() { return translateX; }
    public void setTranslateX(float translateX) { this.translateX = translateX; }
    public float getTranslateY() { return translateY; }
    public void setTranslateY(float translateY) { this.translateY = translateY; }
    public float getScaleOrigin() { return scaleOrigin; }
    public void setScaleOrigin(float scaleOrigin) { this.scaleOrigin = scaleOrigin; }
    public float getViewWidth() { return viewWidth; }
    public void setViewWidth(float viewWidth) { this.viewWidth = viewWidth; }
    public float getViewHeight() { return viewHeight; }
    public void setViewHeight(float viewHeight) { this.viewHeight = viewHeight; }
    public float getOrientation() { return orientation; }
    public void setOrientation(float orientation) { this.orientation = orientation; }
    public int getLayerId() { return layerId; }
    public void setLayerId(int layerId) { this.layerId = layerId; }
    public boolean isInitialed() { return initialed; }
    public void setInitialed(boolean initialed) { this.initialed = initialed; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TransformInfo)) return false;
        TransformInfo that = (TransformInfo) o;
        return flip == that.flip && translateX == that.translateX && translateY == that.translateY
                && scaleOrigin == that.scaleOrigin && viewWidth == that.viewWidth
                && viewHeight == that.viewHeight && orientation == that.orientation
                && layerId == that.layerId && initialed == that.initialed;
    }

    @Override
    public int hashCode() {
        return Objects.hash(flip, translateX, translateY, scaleOrigin, viewWidth, viewHeight,
                orientation, layerId, initialed);
    }
}
