/*
 * Holds two string resource ids as non-final static ints.
 */
package app.resid;

/**
 * Resource ids of this module.
 */
public abstract class StringIds {
    public static int stringOne = 2131755293;
    public static int stringTwo = 2131755316;
}
