/*
 * Two public static ints that any code can read or overwrite.
 */
package app.res2;

public abstract class Drawables {
    public static int drawableUpperA = 2131231475;
    public static int drawableUpperB = 2131231477;
}
