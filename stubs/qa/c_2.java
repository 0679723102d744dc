/*
 * Stand-in for the face-beauty render kit's colour value (outside code, not served; the app names
 * it qa.c_2): red, green, blue and alpha on a 0..255 scale.
 */
package qa;

public final class c_2 {
    private final double red;
    private final double green;
    private final double blue;
    private final double alpha;

    public c_2(double red, double green, double blue) {
        this(red, green, blue, 255.0);
    }

    public c_2(double red, double green, double blue, double alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    public double getRed() {
        return red;
    }

    public double getGreen() {
        return green;
    }

    public double getBlue() {
        return blue;
    }

    public double getAlpha() {
        return alpha;
    }
}
