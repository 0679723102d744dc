/*
 * Holds color resource ids as public static, non-final ints: four are plain numbers and two are
 * bound by resource name.
 */
package app.res.ids;

public abstract class ColorIds {
    public static int colorId1 = 2131100898;
    public static int colorId2 = 2131100899;
    public static int colorId3 = 2131100910;
    public static int colorId4 = 2131100916;

    public static int navigationBar = R.color.collage_navigation_bar;
    public static int placeholder = R.color.collage_placeholder;
}
