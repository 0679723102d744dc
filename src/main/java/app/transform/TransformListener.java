/*
 * Receives a transform as an offset dx, dy and one scale factor.
 */
package app.transform;

public interface TransformListener {
    void onTransform(float dx, float dy, float scale);
}
