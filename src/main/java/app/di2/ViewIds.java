/*
 * Sixty-one mutable static int view identifiers, set when the class loads. Because the fields are
 * not final, each value is read at run time, none can serve as a switch case label, and any
 * reassignment is seen by every reader. Values rise strictly in declaration order, from idLowerA
 * through idLowerZ, then idUpperA through idUpperZ, then idLowerA0 through idLowerJ0.
 */
package app.di2;

import com.fenvaro.camera.makeup.app.R;

public abstract class ViewIds {

    public static int idLowerA = 2131361945;

    public static int idLowerB = 2131361968;

    public static int idLowerC = 2131362011;

    public static int idLowerD = 2131362170;

    public static int idLowerE = 2131362171;

    public static int idLowerF = 2131362178;

    public static int idLowerG = 2131362238;

    public static int idLowerH = 2131362240;

    public static int idLowerI = 2131362728;

    public static int idLowerJ = 2131362775;

    public static int idLowerK = 2131362776;

    public static int idLowerL = 2131362777;

    public static int idLowerM = 2131362778;

    /**
     * idLowerJ through idLowerN hold five consecutive values, as do idLowerO through idLowerS.
     */
    public static int idLowerN = 2131362779;

    public static int idLowerO = 2131362793;

    public static int idLowerP = 2131362794;

    public static int idLowerQ = 2131362795;

    public static int idLowerR = 2131362796;

    public static int idLowerS = 2131362797;

    public static int idLowerT = 2131362800;

    public static int idLowerU = 2131362801;

    public static int idLowerV = 2131362802;

    public static int idLowerW = 2131362803;

    public static int idLowerX = 2131362804;

    public static int idLowerY = 2131362807;

    public static int idLowerZ = 2131362808;

    /**
     * The upper-case names continue the ascending values right after idLowerZ; idLowerX through
     * idUpperC are consecutive.
     */
    public static int idUpperA = 2131362809;

    public static int idUpperB = 2131362810;

    public static int idUpperC = 2131362811;

    public static int idUpperD = 2131362813;

    public static int idUpperE = 2131362814;

    public static int idUpperF = 2131362818;

    public static int idUpperG = 2131362827;

    public static int idUpperH = 2131362828;

    public static int idUpperI = 2131362891;

    public static int idUpperJ = 2131362907;

    public static int idUpperK = 2131363001;

    public static int idUpperL = 2131363003;

    public static int idUpperM = 2131363004;

    public static int idUpperN = 2131363005;

    public static int idUpperO = 2131363154;

    public static int idUpperP = 2131363157;

    public static int idUpperQ = 2131363301;

    public static int idUpperR = 2131363312;

    public static int idUpperS = 2131363347;

    /**
     * idUpperS through idLowerA0 form the longest consecutive run, nine values.
     */
    public static int idUpperT = 2131363348;

    public static int idUpperU = 2131363349;

    public static int idUpperV = 2131363350;

    public static int idUpperW = 2131363351;

    public static int idUpperX = 2131363352;

    public static int idUpperY = 2131363353;

    public static int idUpperZ = 2131363354;

    /**
     * The names with the 0 suffix continue after idUpperZ and are still ascending.
     */
    public static int idLowerA0 = 2131363355;

    public static int idLowerB0 = 2131363393;

    public static int idLowerC0 = 2131363556;

    public static int idLowerD0 = 2131363821;

    public static int idLowerE0 = 2131363823;

    public static int idLowerF0 = 2131363824;

    public static int idLowerG0 = 2131363825;

    public static int idLowerH0 = 2131363826;

    public static int idLowerI0 = 2131363830;

    public static int idLowerJ0 = 2131363993;

    public static int overlayView = R.id.overlay_view;

    public static int iconView = R.id.icon_view;

    public static int titleView = R.id.title_view;

    public static int pager = R.id.pager;

    public static int tabLayout = R.id.tab_layout;

    public static int dividerView = R.id.divider_view;

    public static int subtitleView = R.id.subtitle_view;

    public static int bottomDividerView = R.id.bottom_divider_view;

    public static int tabFragmentContainer = R.id.tab_fragment_container;

    public static int naviBarrier = R.id.navi_barrier;

    public static int prepare4AdLayout = R.id.prepare4_ad_layout;
}
