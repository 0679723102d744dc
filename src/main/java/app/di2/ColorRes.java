/*
 * Colour resource ids: the "no filter" slot's background in the dark and the light theme.
 */
package app.di2;

import com.fenvaro.camera.makeup.app.R;

public abstract class ColorRes {

    public static int dark = R.color.start_filter_none_dark;

    public static int light = R.color.start_filter_none_light;
}
