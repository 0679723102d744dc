/*
 * Drawable resource ids shared by common UI pieces, such as the tip bubble backgrounds.
 */
package commonui;

import com.fenvaro.camera.makeup.app.R;

public abstract class CommonDrawables {

    public static int bg_tips_left = R.drawable.bg_tips_left;
}
