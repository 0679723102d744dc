/*
 * Holds six fixed integer literals in ascending order as non-final public static int fields.
 */
package app.res;

public abstract class StyleIds {

    public static int style7f15015a = 2132083034;
    public static int style7f15015e = 2132083038;
    public static int style7f1503ab = 2132083627;
    public static int style7f1503ac = 2132083628;
    public static int style7f1503ad = 2132083629;
    public static int style7f1503f8 = 2132083704;

}
