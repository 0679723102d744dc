/*
 * Holds fifteen style resource ids as numeric literals, plus two named fields.
 */
package app.res.ids;

public abstract class StyleIds {
    public static int styleId1 = 2132018539;
    public static int styleId2 = 2132018541;
    public static int styleId3 = 2132018543;
    public static int styleId4 = 2132018545;
    public static int styleId5 = 2132018559;
    public static int styleId6 = 2132018560;
    public static int styleId7 = 2132018561;
    public static int styleId8 = 2132018563;
    public static int styleId9 = 2132018564;
    public static int styleId10 = 2132018565;
    public static int styleId11 = 2132018566;
    public static int styleId12 = 2132018567;
    public static int styleId13 = 2132018580;
    public static int styleId14 = 2132018582;
    public static int styleId15 = 2132018583;

    /**
     * These two take string entries, not style entries: the simple collage image count text and
     * the export failure message.
     */
    public static int imageCount = R.string.simple_collage_image_count;
    public static int exportFailedMessage = R.string.export_failed;
}
