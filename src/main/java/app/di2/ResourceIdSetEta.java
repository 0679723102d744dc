/*
 * Nine mutable static int resource identifiers. Declaration order does not follow value order:
 * idLowerE comes first although idLowerA through idLowerD hold smaller values.
 */
package app.di2;

import com.fenvaro.camera.makeup.app.R;

public abstract class ResourceIdSetEta {

    public static int idLowerE = 2132018376;

    public static int idLowerA = 2132017952;

    public static int idLowerB = 2132017953;

    public static int idLowerC = 2132017954;

    public static int idLowerD = 2132017955;

    public static int idLowerG = 2132018600;

    public static int idLowerH = 2132018654;

    public static int idLowerI = 2132018655;

    public static int idLowerF = 2132018535;

    public static int guideTitleFirst = R.string.guide_title_first;

    public static int guideTitleSecond = R.string.guide_title_second;

    public static int guideTitleThird = R.string.guide_title_third;

    public static int guideTitleFourth = R.string.guide_title_fourth;

    public static int buttonNext = R.string.button_next;

    public static int buttonStart = R.string.button_start;
}
