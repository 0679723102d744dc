/*
 * Holds drawable resource ids as public static, non-final ints: thirty-three plain numeric ids and
 * eight named icons for image operations.
 */
package app.res.ids;

public abstract class DrawableIds {
    /**
     * Numeric ids are fixed literals with no resource name attached, so what each one draws is
     * known only from where other code uses it.
     */
    public static int drawableId1 = 2131232011;
    public static int drawableId2 = 2131232012;
    public static int drawableId3 = 2131232013;
    public static int drawableId4 = 2131232014;
    public static int drawableId5 = 2131232015;
    public static int drawableId6 = 2131232016;
    public static int drawableId7 = 2131232017;
    public static int drawableId8 = 2131232018;
    public static int drawableId9 = 2131232019;
    public static int drawableId10 = 2131232020;
    public static int drawableId11 = 2131232021;
    public static int drawableId12 = 2131232022;
    public static int drawableId13 = 2131232023;
    public static int drawableId14 = 2131232024;
    public static int drawableId15 = 2131232025;
    public static int drawableId16 = 2131232026;
    public static int drawableId17 = 2131232027;
    public static int drawableId18 = 2131232031;
    public static int drawableId19 = 2131232036;
    public static int drawableId20 = 2131232037;
    public static int drawableId21 = 2131232040;
    public static int drawableId22 = 2131232041;
    public static int drawableId23 = 2131232042;
    public static int drawableId24 = 2131232043;
    public static int drawableId25 = 2131232044;
    public static int drawableId26 = 2131232045;
    public static int drawableId27 = 2131232046;
    public static int drawableId28 = 2131232047;
    public static int drawableId29 = 2131232048;
    public static int drawableId30 = 2131232051;
    public static int drawableId31 = 2131232052;
    public static int drawableId32 = 2131232053;
    public static int drawableId33 = 2131232054;

    /**
     * The eight operation icons come in a fixed order: replace, fill, horizontal flip, vertical
     * flip, rotate right, rotate left, zoom in, zoom out. StringIds and ViewIds use the same
     * ordinal field names for the same operations, so the entries that share an ordinal belong
     * together. Reordering one class without the others would pair an icon with the wrong label or
     * view.
     */
    public static int firstOperation = R.drawable.scc_operation_replace;
    public static int secondOperation = R.drawable.scc_operation_fill;
    public static int thirdOperation = R.drawable.scc_operation_flip_horizontal;
    public static int fourthOperation = R.drawable.scc_operation_flip_vertical;
    public static int fifthOperation = R.drawable.scc_operation_rotate_right;
    public static int sixthOperation = R.drawable.scc_operation_rotate_left;
    public static int seventhOperation = R.drawable.scc_operation_zoom_in;
    public static int eighthOperation = R.drawable.scc_operation_zoom_out;
}
