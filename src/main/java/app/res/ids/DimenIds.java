/*
 * Holds dimension resource ids as public static, non-final ints that any code can reassign.
 * Twenty-one are plain numeric values and six are bound by name to collage entries.
 */
package app.res.ids;

public abstract class DimenIds {
    /**
     * Numeric values are fixed literals that carry no resource name, so what each one sizes is
     * known only from the code that reads it.
     */
    public static int dimenId1 = 2131166283;
    public static int dimenId2 = 2131166284;
    public static int dimenId3 = 2131166285;
    public static int dimenId4 = 2131166286;
    public static int dimenId5 = 2131166287;
    public static int dimenId6 = 2131166288;
    public static int dimenId7 = 2131166289;
    public static int dimenId8 = 2131166290;
    public static int dimenId9 = 2131166291;
    public static int dimenId10 = 2131166292;
    public static int dimenId11 = 2131166294;
    public static int dimenId12 = 2131166295;
    public static int dimenId13 = 2131166296;
    public static int dimenId14 = 2131166297;
    public static int dimenId15 = 2131166298;
    public static int dimenId16 = 2131166299;
    public static int dimenId17 = 2131166300;
    public static int dimenId18 = 2131166301;
    public static int dimenId19 = 2131166302;
    public static int dimenId20 = 2131166303;
    public static int dimenId21 = 2131166304;

    /**
     * Unlike the literals above, these six take their values from named resource entries: the
     * collage item offset and the picker's sizes, radii and paddings.
     */
    public static int itemOffset = R.dimen.collage_item_offset;
    public static int thumbRadius = R.dimen.collage_picker_thumb_radius;
    public static int hueCornerRadius = R.dimen.collage_picker_hue_corner_radius;
    public static int cornerRadius = R.dimen.collage_picker_corner_radius;
    public static int verticalPadding = R.dimen.collage_picker_vertical_padding;
    public static int horizontalPadding = R.dimen.collage_picker_horizontal_padding;
}
