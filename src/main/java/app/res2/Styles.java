/*
 * A single public static int, which any code can change because it is not final.
 */
package app.res2;

public abstract class Styles {
    public static int styleUpperA = 2132082978;
}
