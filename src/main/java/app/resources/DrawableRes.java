/*
 * Holds nine int values in public static fields. The fields aren't final, so they are read at
 * runtime and any code can reassign them.
 */
package app.resources;

public abstract class DrawableRes {
    public static int drawableRes1 = 2131231575;
    public static int drawableRes2 = 2131231576;
    public static int drawableRes3 = 2131231577;
    public static int drawableRes4 = 2131231578;
    public static int drawableRes5 = 2131231579;

    public static int drawableRes6 = 2131231856;

    public static int drawableRes7 = 2131231859;

    public static int drawableRes8 = 2131231860;

    public static int drawableRes9 = 2131231861;
}
