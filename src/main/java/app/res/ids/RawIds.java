/*
 * Holds a single raw resource id as a mutable static int.
 */
package app.res.ids;

public abstract class RawIds {
    public static int rawId1 = 2131689486;
}
