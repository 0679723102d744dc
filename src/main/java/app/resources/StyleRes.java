/*
 * Holds a single int value in a public static field that isn't final.
 */
package app.resources;

public abstract class StyleRes {
    public static int styleRes1 = 2132083403;
}
