/*
 * Eleven mutable static int layout identifiers. idLowerG is declared after idLowerH and idLowerK
 * before idLowerI, yet taken in letter order the values rise steadily.
 */
package app.di2;

import com.fenvaro.camera.makeup.app.R;

public abstract class LayoutIds {

    public static int idLowerA = 2131558453;

    public static int idLowerB = 2131558456;

    public static int idLowerC = 2131558468;

    public static int idLowerD = 2131558592;

    public static int idLowerE = 2131558703;

    public static int idLowerF = 2131558729;

    public static int idLowerH = 2131558733;

    public static int idLowerG = 2131558732;

    public static int idLowerK = 2131558826;

    public static int idLowerI = 2131558734;

    public static int idLowerJ = 2131558745;

    public static int imageOverlay = R.layout.image_overlay;

    public static int tabPager = R.layout.tab_pager;

    public static int makeupPanel = R.layout.home_makeup_panel;

    public static int fragmentHost = R.layout.home_fragment_host;

    public static int image_text_item = R.layout.home_label_item;

    public static int square_image = R.layout.home_sticker_item;

    public static int shape_image_item = R.layout.home_collage_item;

    public static int home_tips_popup = R.layout.home_tips_popup;

    public static int home_ai_effect_item = R.layout.home_ai_effect_item;
}
