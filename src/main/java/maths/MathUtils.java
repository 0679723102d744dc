package maths;

/**
 * Small float helpers for the photo editor's view geometry.
 */
public final class MathUtils {
    private MathUtils() {
    }

    public static float min(float a, float b) {
        return Math.min(a, b);
    }
}
