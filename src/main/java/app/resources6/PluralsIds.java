package app.resources6;

/**
 * Holds a single plurals ID literal, 2131755293, which is 0x7f10011d as in its name.
 */
public abstract class PluralsIds {
    public static int plurals_7f10011d = 2131755293;
}
