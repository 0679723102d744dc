/*
 * Holds two int values in public static fields that aren't final.
 */
package app.resources;

public abstract class AnimatorRes {
    public static int animatorRes1 = 2131099692;
    public static int animatorRes2 = 2131100746;
}
