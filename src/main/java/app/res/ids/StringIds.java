package app.res.ids;

/**
 * Non-final static ints, so any code can reassign them.
 */
public abstract class StringIds {
    public static int stringId1 = 2132083500;
    public static int stringId2 = 2132083506;
}
