/*
 * Thirty-six mutable static int drawable identifiers, set when the class loads. The upper-case
 * names are declared first even though their values are higher: idUpperA through idUpperI are
 * consecutive and continue directly after idLowerZ.
 */
package app.di2;

import com.fenvaro.camera.makeup.app.R;

public abstract class DrawableRes {

    // The activity helper's filter strip: the no-filter slot and six filters with their selected icons.
    public static int iconNone = R.drawable.start_filter_none;

    public static int iconFirst = R.drawable.start_filter_first;

    public static int iconFirstAlt = R.drawable.start_filter_first_alt;

    public static int iconSecond = R.drawable.start_filter_second;

    public static int iconSecondAlt = R.drawable.start_filter_second_alt;

    public static int iconThird = R.drawable.start_filter_third;

    public static int iconThirdAlt = R.drawable.start_filter_third_alt;

    public static int iconFourth = R.drawable.start_filter_fourth;

    public static int iconFourthAlt = R.drawable.start_filter_fourth_alt;

    public static int iconFifth = R.drawable.start_filter_fifth;

    public static int iconFifthAlt = R.drawable.start_filter_fifth_alt;

    public static int iconSixth = R.drawable.start_filter_sixth;

    public static int iconSixthAlt = R.drawable.start_filter_sixth_alt;

    public static int idUpperA = 2131755323;

    public static int idUpperB = 2131755324;

    public static int idUpperC = 2131755325;

    public static int idUpperD = 2131755326;

    public static int idUpperE = 2131755327;

    public static int idUpperF = 2131755328;

    public static int idUpperG = 2131755329;

    public static int idUpperH = 2131755330;

    public static int idUpperI = 2131755331;

    /**
     * idLowerA through idLowerP are consecutive; the values then jump to idLowerQ, and again at
     * idLowerU and idLowerV.
     */
    public static int idLowerA = 2131755015;

    public static int idLowerB = 2131755016;

    public static int idLowerC = 2131755017;

    public static int idLowerD = 2131755018;

    public static int idLowerE = 2131755019;

    public static int idLowerF = 2131755020;

    public static int idLowerG = 2131755021;

    public static int idLowerH = 2131755022;

    public static int idLowerI = 2131755023;

    public static int idLowerJ = 2131755024;

    public static int idLowerK = 2131755025;

    public static int idLowerL = 2131755026;

    public static int idLowerM = 2131755027;

    public static int idLowerN = 2131755028;

    public static int idLowerO = 2131755029;

    public static int idLowerP = 2131755030;

    public static int idLowerQ = 2131755033;

    public static int idLowerR = 2131755034;

    public static int idLowerS = 2131755035;

    public static int idLowerT = 2131755036;

    public static int idLowerU = 2131755052;

    public static int idLowerV = 2131755295;

    /**
     * idLowerW through idLowerZ are consecutive and lead straight into idUpperA.
     */
    public static int idLowerW = 2131755319;

    public static int idLowerX = 2131755320;

    public static int idLowerY = 2131755321;

    public static int idLowerZ = 2131755322;

    public static int guideImageFirst = R.drawable.guide_image_first;

    public static int guideImageSecond = R.drawable.guide_image_second;

    public static int guideImageThird = R.drawable.guide_image_third;

    public static int guideImageFourth = R.drawable.guide_image_fourth;

    public static int ic_error = R.drawable.home_ic_error;

    public static int home_recommend_american_hottie = R.drawable.home_recommend_american_hottie;

    public static int home_recommend_fortune = R.drawable.home_recommend_fortune;

    public static int home_recommend_sweet_catlike = R.drawable.home_recommend_sweet_catlike;

    public static int home_recommend_clear = R.drawable.home_recommend_clear;

    public static int home_recommend_natural = R.drawable.home_recommend_natural;

    public static int home_recommend_fuji = R.drawable.home_recommend_fuji;

    public static int home_recommend_chestnut = R.drawable.home_recommend_chestnut;

    public static int home_recommend_sweet_sunset = R.drawable.home_recommend_sweet_sunset;

    public static int home_recommend_sweet_girl = R.drawable.home_recommend_sweet_girl;

    public static int home_recommend_clean = R.drawable.home_recommend_clean;

    public static int home_recommend_confident = R.drawable.home_recommend_confident;

    public static int home_recommend_mulled_wine = R.drawable.home_recommend_mulled_wine;

    public static int home_recommend_princess = R.drawable.home_recommend_princess;

    public static int home_recommend_china_modern = R.drawable.home_recommend_china_modern;

    public static int home_recommend_maillard = R.drawable.home_recommend_maillard;

    public static int home_recommend_nostalgia = R.drawable.home_recommend_nostalgia;

    public static int home_ai_three_d_cartoon = R.drawable.home_ai_three_d_cartoon;

    public static int home_ai_hand_drawn = R.drawable.home_ai_hand_drawn;

    public static int home_ai_sketch = R.drawable.home_ai_sketch;

    public static int home_ai_art_style = R.drawable.home_ai_art_style;

    public static int home_ai_ai_sketch = R.drawable.home_ai_ai_sketch;

    public static int home_ai_colorize = R.drawable.home_ai_colorize;

    public static int home_ai_face_studio = R.drawable.home_ai_face_studio;
}
