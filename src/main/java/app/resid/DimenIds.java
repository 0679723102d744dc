/*
 * Holds dimension resource ids as non-final static ints, so each use reads the field at run time
 * rather than an inlined constant.
 */
package app.resid;

/**
 * Resource ids of this module.
 */
public abstract class DimenIds {
    public static int dimenOne = 2131100961;
    public static int dimenTwo = 2131100962;
    public static int dimenThree = 2131100963;

    public static int dimenFour = 2131100970;
    public static int dimenFive = 2131100971;

    public static int dimenSix = 2131100981;
    public static int dimenSeven = 2131100982;
}
