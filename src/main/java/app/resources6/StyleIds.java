package app.resources6;

import com.fenvaro.camera.makeup.app.R;

/**
 * Holds style ID literals matching their hex names, plus dialogTheme, which is copied from
 * R.style.
 */
public abstract class StyleIds {
    public static int style_7f15015a = 2132083034;
    public static int style_7f15015e = 2132083038;
    public static int style_7f150187 = 2132083079;
    public static int style_7f1503ac = 2132083628;
    public static int dialogTheme = R.style.Sed2TextEditDialog;
}
