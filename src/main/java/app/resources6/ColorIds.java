package app.resources6;

/**
 * Holds int color IDs as public static, non-final fields, so readers see the current value. A
 * field's decimal literal matches the hex digits in its name, as 2131099700 is 0x7f060034.
 */
public abstract class ColorIds {
    public static int color_7f060034 = 2131099700;
    /**
     * From here through color_7f06007c the values are consecutive, 2131099764 to 2131099772;
     * color_7f06007e then skips one value.
     */
    public static int color_7f060074 = 2131099764;
    public static int color_7f060075 = 2131099765;
    public static int color_7f060076 = 2131099766;
    public static int color_7f060077 = 2131099767;
    public static int color_7f060078 = 2131099768;
    public static int color_7f060079 = 2131099769;
    public static int color_7f06007a = 2131099770;
    public static int color_7f06007b = 2131099771;
    public static int color_7f06007c = 2131099772;
    public static int color_7f06007e = 2131099774;
    public static int color_7f0600f7 = 2131099895;
    public static int color_7f0600f8 = 2131099896;
    public static int color_7f060101 = 2131099905;
    public static int color_7f060102 = 2131099906;
    public static int color_7f060425 = 2131100709;
    public static int color_7f06044a = 2131100746;
    public static int color_7f0604b4 = 2131100852;
    public static int color_7f0604b5 = 2131100853;
    public static int color_7f060580 = 2131101056;
}
