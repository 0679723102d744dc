/*
 * Holds one mutable static id for the look_themes XML resource.
 */
package app.res.theme;

import com.fenvaro.camera.makeup.app.R;

public abstract class ThemeIds {
    public static int themeResId = R.xml.look_themes;
}
