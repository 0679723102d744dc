package app.resources6;

import com.fenvaro.camera.makeup.app.R;

/**
 * Holds int layout IDs: literals that match their hex names, as 2131558475 is 0x7f0d004b, plus one
 * field copied from R.
 */
public abstract class LayoutIds {
    /**
     * The first three values are consecutive, 2131558475 to 2131558477.
     */
    public static int layout_7f0d004b = 2131558475;
    public static int layout_7f0d004c = 2131558476;
    public static int layout_7f0d004d = 2131558477;
    public static int layout_7f0d0081 = 2131558529;
    public static int layout_7f0d0089 = 2131558537;
    public static int layout_7f0d008b = 2131558539;
    public static int layout_7f0d0099 = 2131558553;
    public static int layout_7f0d009f = 2131558559;
    public static int layout_7f0d00ad = 2131558573;
    public static int layout_7f0d00ae = 2131558574;
    public static int layout_7f0d00b4 = 2131558580;
    public static int layout_7f0d00bb = 2131558587;
    public static int layout_7f0d00c3 = 2131558595;
    public static int layout_7f0d00cf = 2131558607;
    public static int layout_7f0d00d0 = 2131558608;
    public static int layout_7f0d00eb = 2131558635;
    public static int layout_7f0d00f1 = 2131558641;
    public static int layout_7f0d0163 = 2131558755;
    /**
     * Five consecutive values follow, 2131558864 to 2131558868; layout_7f0d01d6 then skips one
     * value.
     */
    public static int layout_7f0d01d0 = 2131558864;
    public static int layout_7f0d01d1 = 2131558865;
    public static int layout_7f0d01d2 = 2131558866;
    public static int layout_7f0d01d3 = 2131558867;
    public static int layout_7f0d01d4 = 2131558868;
    public static int layout_7f0d01d6 = 2131558870;
    public static int layout_7f0d01de = 2131558878;
    public static int layout_7f0d01e4 = 2131558884;

    public static int layout_7f0d0205 = 2131558917;
    public static int layout_7f0d0231 = 2131558961;
    public static int layout_7f0d0233 = 2131558963;
    /**
     * This value is taken from R.layout when the class is initialized, so it follows R and not a
     * literal in this file.
     */
    public static int progressDialog = R.layout.dialog_export_progress;
}
