/*
 * Holds view ids as public static, non-final ints: fifty-three numeric literals, two named buttons
 * and eight named operation views.
 */
package app.res.ids;

public abstract class ViewIds {
    /**
     * Numeric values are fixed literal ids. Nothing here ties them to a named view, so their
     * meaning comes only from the code that looks them up.
     */
    public static int viewId1 = 2131361984;
    public static int viewId2 = 2131362040;
    public static int viewId3 = 2131362045;
    public static int viewId4 = 2131362096;
    public static int viewId5 = 2131362401;
    public static int viewId6 = 2131362402;
    public static int viewId7 = 2131362406;
    public static int viewId8 = 2131362408;
    public static int viewId9 = 2131362409;
    public static int viewId10 = 2131362411;
    public static int viewId11 = 2131362412;
    public static int viewId12 = 2131362415;
    public static int viewId13 = 2131362434;
    public static int viewId14 = 2131362435;
    public static int viewId15 = 2131362436;
    public static int viewId16 = 2131362539;
    public static int viewId17 = 2131362587;
    public static int viewId18 = 2131362736;
    public static int viewId19 = 2131362742;
    public static int viewId20 = 2131362743;
    public static int viewId21 = 2131362837;
    public static int viewId22 = 2131362856;
    public static int viewId23 = 2131362857;
    public static int viewId24 = 2131362858;
    public static int viewId25 = 2131362859;
    public static int viewId26 = 2131362860;
    public static int viewId27 = 2131363094;
    public static int viewId28 = 2131363237;
    public static int viewId29 = 2131363238;
    public static int viewId30 = 2131363239;
    public static int viewId31 = 2131363240;
    public static int viewId32 = 2131363241;
    public static int viewId33 = 2131363242;
    public static int viewId34 = 2131363243;
    public static int viewId35 = 2131363244;
    public static int viewId36 = 2131363245;
    public static int viewId37 = 2131363246;
    public static int viewId38 = 2131363247;
    public static int viewId39 = 2131363253;
    public static int viewId40 = 2131363254;
    public static int viewId41 = 2131363255;
    public static int viewId42 = 2131363307;
    public static int viewId43 = 2131363330;
    public static int viewId44 = 2131363377;
    public static int viewId45 = 2131363399;
    public static int viewId46 = 2131363455;
    public static int viewId47 = 2131363541;
    public static int viewId48 = 2131363542;
    public static int viewId49 = 2131363636;
    public static int viewId50 = 2131363782;
    public static int viewId51 = 2131363783;
    public static int viewId52 = 2131363830;
    public static int viewId53 = 2131364030;

    /**
     * The close and pick button ids are taken by name from the view id entries rather than written
     * as literals.
     */
    public static int closeButton = R.id.close_button;
    public static int pickButton = R.id.pick_button;

    /**
     * The operation views follow the same order as DrawableIds and StringIds: replace, fill,
     * horizontal flip, vertical flip, rotate right, rotate left, zoom in, zoom out. A field with
     * the same ordinal name picks the same operation in all three classes; for example,
     * eighthOperation is zoom out in each.
     */
    public static int firstOperation = R.id.scc_operation_replace;
    public static int secondOperation = R.id.scc_operation_fill;
    public static int thirdOperation = R.id.scc_operation_flip_horizontal;
    public static int fourthOperation = R.id.scc_operation_flip_vertical;
    public static int fifthOperation = R.id.scc_operation_rotate_right;
    public static int sixthOperation = R.id.scc_operation_rotate_left;
    public static int seventhOperation = R.id.scc_operation_zoom_in;
    public static int eighthOperation = R.id.scc_operation_zoom_out;
}
