/*
 * Holds the settings for drawing one block of text: content, font, size, alignment, spacing, fill
 * and stroke colours, and a box position and size. All fields are public and mutable, and
 * setValues lets one instance be filled again. hashCode mixes only a subset of the fields.
 */
package app.util3;

import android.graphics.PointF;

public class TextStyle {

    public String text;
    public String fontName;
    public float size;
    public Justification justification;
    public int tracking;
    public float lineHeight;
    public float baselineShift;

    public int fillColor;

    public int strokeColor;
    public float strokeWidth;
    public boolean strokeOverFill;
    public PointF boxPosition;
    public PointF boxSize;

    public TextStyle(String text, String fontName, float size, Justification justification, int tracking,
                     float lineHeight, float baselineShift, int fillColor, int strokeColor,
                     float strokeWidth, boolean strokeOverFill, PointF boxPosition,
                     PointF boxSize) {

        setValues(text, fontName, size, justification, tracking, lineHeight, baselineShift, fillColor,
                strokeColor, strokeWidth, strokeOverFill, boxPosition, boxSize);

    }

    /**
     * Leaves every field at its default (null, 0 or false). hashCode dereferences text, fontName
     * and justification, so setValues must run before hashCode is called.
     */
    public TextStyle() {
    }

    /**
     * Stores the given references as they are, so the caller's boxPosition and boxSize PointF
     * objects stay shared with this style.
     */
    public void setValues(String text, String fontName, float size, Justification justification, int tracking,
                          float lineHeight, float baselineShift, int fillColor, int strokeColor,
                          float strokeWidth, boolean strokeOverFill, PointF boxPosition,
                          PointF boxSize) {
        this.text = text;
        this.fontName = fontName;
        this.size = size;
        this.justification = justification;
        this.tracking = tracking;
        this.lineHeight = lineHeight;
        this.baselineShift = baselineShift;
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.strokeOverFill = strokeOverFill;
        this.boxPosition = boxPosition;
        this.boxSize = boxSize;
    }

    /**
     * Chains text, font name, size, justification ordinal, tracking, line-height bits and fill
     * colour with the multiply-by-31 pattern. baselineShift, the stroke fields and the box values
     * are left out, so styles that differ only in those fields hash alike.
     */
    @Override
    public int hashCode() {
        int result = text.hashCode();
        result = 31 * result + fontName.hashCode();
        // The size is added as a float before the sum is truncated to int
        result = (int) (31 * result + size);
        result = 31 * result + justification.ordinal();
        result = 31 * result + tracking;
        long temp;
        temp = Float.floatToRawIntBits(lineHeight);
        result = 31 * result + (int) (temp ^ (temp >>> 32));

        result = 31 * result + fillColor;
        return result;
    }

    /**
     * hashCode uses the ordinal, so reordering these constants changes every hash value.
     */
    public enum Justification {
        LEFT_ALIGN, RIGHT_ALIGN, CENTER
    }
}
