/*
 * Holds color resource ids as non-final static ints, grouped only by blank lines.
 */
package app.resid;

/**
 * Resource ids of this module.
 */
public abstract class ColorIds {
    public static int colorOne = 2132018612;
    public static int colorTwo = 2132018613;
    public static int colorThree = 2132018614;

    public static int colorFour = 2132018617;
}
