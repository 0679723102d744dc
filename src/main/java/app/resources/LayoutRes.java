/*
 * Holds thirteen int values in public non-final static fields, ascending in declaration order.
 * Because they aren't final, callers read them at runtime instead of inlining them.
 */
package app.resources;

public abstract class LayoutRes {
    public static int layoutRes1 = 2131558458;
    public static int layoutRes2 = 2131558582;
    public static int layoutRes3 = 2131558583;
    public static int layoutRes4 = 2131558597;
    public static int layoutRes5 = 2131558610;

    public static int layoutRes6 = 2131558611;

    public static int layoutRes7 = 2131558612;

    public static int layoutRes8 = 2131558613;

    public static int layoutRes9 = 2131558614;

    public static int layoutRes10 = 2131558615;
    public static int layoutRes11 = 2131558815;

    public static int layoutRes12 = 2131558879;

    public static int layoutRes13 = 2131558880;
}
