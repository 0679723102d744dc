/*
 * Abstract holder of four public float edges, with no methods or logic.
 */
package app.timeline.geometry;

public abstract class ThumbBounds {
    public float bottom;
    public float left;
    public float right;
    public float top;
}
