/*
 * Table of integer ids in non-final public static fields: twelve fixed literals plus two fields
 * copied from R.dimen.
 */
package app.res;

import com.fenvaro.camera.makeup.app.R;

public abstract class DimenIds {

    public static int dimen7f070061 = 2131165281;
    public static int dimen7f070062 = 2131165282;
    public static int dimen7f0700ad = 2131165357;
    public static int dimen7f0700c4 = 2131165380;
    public static int dimen7f0700c6 = 2131165382;
    public static int dimen7f0700ce = 2131165390;
    public static int dimen7f070140 = 2131165504;
    public static int dimen7f070141 = 2131165505;
    public static int dimen7f070142 = 2131165506;
    public static int dimen7f070464 = 2131166308;
    public static int dimen7f070465 = 2131166309;
    public static int dimen7f07046b = 2131166315;

    /**
     * Unlike the literals above, these take their values from R.dimen when the class initializes,
     * in textual order.
     */
    public static int calibrationItemWidth = R.dimen.sed_calibration_item_width;
    public static int calibrationItemSpacing = R.dimen.sed_calibration_item_spacing;
}
