/*
 * Four mutable static int resource identifiers, set when the class loads but reassignable.
 */
package app.di2;

import com.fenvaro.camera.makeup.app.R;

public abstract class DimenRes {

    public static int idLowerA = 2131165323;

    public static int idLowerD = 2131165607;

    public static int idLowerB = 2131165597;

    public static int idLowerC = 2131165598;

    public static int home_list_start_offset = R.dimen.home_list_start_offset;

    public static int home_list_item_spacing = R.dimen.home_list_item_spacing;

    public static int shape_item_max_width = R.dimen.shape_item_max_width;
}
