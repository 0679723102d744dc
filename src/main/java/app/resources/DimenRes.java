/*
 * Holds four consecutive int values in public, non-final static fields.
 */
package app.resources;

public abstract class DimenRes {
    public static int dimenRes1 = 2131166232;
    public static int dimenRes2 = 2131166233;
    public static int dimenRes3 = 2131166234;
    public static int dimenRes4 = 2131166235;
}
