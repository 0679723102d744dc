/*
 * Carries one PAG sticker's placement as five mutable fields: the constructor sets all of them,
 * and each getter or setter reads or writes one, with no checks and no derived values.
 */
package com.fenvaro.media.matrix.editor_v2.data;

/**
 * Where a PAG sticker sits on the canvas: its centre and size in canvas pixels and its rotation
 * in degrees.
 */
public class PagStickerInfo {
    private int centerX;
    private int centerY;
    private int width;
    private int height;
    private float rotate;

    public PagStickerInfo(int centerX, int centerY, int width, int height, float rotate) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.width = width;
        this.height = height;
        this.rotate = rotate;
    }

    public int getCenterX() {
        return centerX;
    }

    /**
     * Each setter changes one value in place, so every holder of this object sees the new
     * placement. A move needs both setCenterX and setCenterY.
     */
    public void setCenterX(int centerX) {
        this.centerX = centerX;
    }

    public int getCenterY() {
        return centerY;
    }

    public void setCenterY(int centerY) {
        this.centerY = centerY;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getRotate() {
        return rotate;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
    }
}
