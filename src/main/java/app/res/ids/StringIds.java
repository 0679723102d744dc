/*
 * Holds string resource ids: two numeric literals and eight named operation labels.
 */
package app.res.ids;

public abstract class StringIds {
    public static int stringId1 = 2132083500;
    public static int stringId2 = 2132083506;

    /**
     * The labels follow the same first-to-eighth operation order as the matching fields in
     * DrawableIds and ViewIds; for example, fifthOperation is rotate right in all three classes.
     */
    public static int firstOperation = R.string.scc_operation_replace;
    public static int secondOperation = R.string.scc_operation_fill;
    public static int thirdOperation = R.string.scc_operation_flip_horizontal;
    public static int fourthOperation = R.string.scc_operation_flip_vertical;
    public static int fifthOperation = R.string.scc_operation_rotate_right;
    public static int sixthOperation = R.string.scc_operation_rotate_left;
    public static int seventhOperation = R.string.scc_operation_zoom_in;
    public static int eighthOperation = R.string.scc_operation_zoom_out;
}
