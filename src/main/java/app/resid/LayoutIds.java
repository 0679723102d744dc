/*
 * Holds layout resource ids as non-final static ints; being abstract with only fields, the class
 * cannot be instantiated directly and acts as a namespace for these values.
 */
package app.resid;

/**
 * Layout ids of this module.
 */
public abstract class LayoutIds {
    public static int layoutOne = 2131558936;
    public static int layoutTwo = 2131558937;
    public static int layoutThree = 2131558939;

    public static int layoutFour = 2131558940;
    public static int layoutFive = 2131558941;

    public static int layoutSix = 2131558942;
    public static int layoutSeven = 2131558945;

    public static int layoutEight = 2131558946;
    public static int layoutNine = 2131558949;

    public static int layoutTen = 2131558950;
    public static int layoutEleven = 2131558951;
}
