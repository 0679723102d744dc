/*
 * Holds seven fixed integer literals as non-final public static int fields, read by name.
 */
package app.res;

public abstract class ColorIds {

    public static int color7f060061 = 2131099745;
    public static int color7f06044a = 2131100746;
    public static int color7f0604b4 = 2131100852;
    public static int color7f0604b5 = 2131100853;
    public static int color7f0604fb = 2131100923;
    public static int color7f060580 = 2131101056;
    public static int color7f060581 = 2131101057;

}
