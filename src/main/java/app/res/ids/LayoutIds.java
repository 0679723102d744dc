/*
 * Holds twenty-five layout resource ids as public static, non-final ints, each a plain numeric
 * literal with no named entry.
 */
package app.res.ids;

public abstract class LayoutIds {
    /**
     * The fields are not final, so any code can overwrite one, and every later reader then sees
     * the new value instead of the literal.
     */
    public static int layoutId1 = 2131558890;
    public static int layoutId2 = 2131558891;
    public static int layoutId3 = 2131558892;
    public static int layoutId4 = 2131558893;
    public static int layoutId5 = 2131558894;
    public static int layoutId6 = 2131558895;
    public static int layoutId7 = 2131558896;
    public static int layoutId8 = 2131558897;
    public static int layoutId9 = 2131558898;
    public static int layoutId10 = 2131558899;
    public static int layoutId11 = 2131558900;
    public static int layoutId12 = 2131558901;
    public static int layoutId13 = 2131558903;
    public static int layoutId14 = 2131558904;
    public static int layoutId15 = 2131558905;
    public static int layoutId16 = 2131558906;
    public static int layoutId17 = 2131558907;
    public static int layoutId18 = 2131558908;
    public static int layoutId19 = 2131558909;
    public static int layoutId20 = 2131558910;
    public static int layoutId21 = 2131558911;
    public static int layoutId22 = 2131558913;
    public static int layoutId23 = 2131558914;
    public static int layoutId24 = 2131558915;
    public static int layoutId25 = 2131558916;
}
