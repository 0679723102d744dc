/*
 * Twenty literal int fields plus templateItem, all public, static and not final.
 */
package app.res2;

import com.fenvaro.camera.makeup.app.R;

public abstract class Layouts {
    /**
     * The literal values rise in the order of the field names, from layoutUpperA to layoutUpperT.
     */
    public static int layoutUpperA = 2131558442;
    public static int layoutUpperB = 2131558459;
    public static int layoutUpperC = 2131558460;
    public static int layoutUpperD = 2131558467;
    public static int layoutUpperE = 2131558524;
    public static int layoutUpperF = 2131558538;
    public static int layoutUpperG = 2131558565;
    public static int layoutUpperH = 2131558566;
    public static int layoutUpperI = 2131558567;
    public static int layoutUpperJ = 2131558584;
    public static int layoutUpperK = 2131558616;
    public static int layoutUpperL = 2131558617;
    public static int layoutUpperM = 2131558623;
    public static int layoutUpperN = 2131558630;
    public static int layoutUpperO = 2131558631;
    public static int layoutUpperP = 2131558633;
    public static int layoutUpperQ = 2131558634;
    public static int layoutUpperR = 2131558659;
    public static int layoutUpperS = 2131558660;
    public static int layoutUpperT = 2131558661;
    /**
     * The only field taken from the generated R class; it is copied when Layouts is first
     * initialized, and reassigning it later does not change R.
     */
    public static int templateItem = R.layout.template_item;
}
