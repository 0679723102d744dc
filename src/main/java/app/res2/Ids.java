/*
 * Holds 107 public static non-final int fields in two named series, 52 upper and 55 lower, and no
 * two fields share a value. Within each series the values rise with the letter and suffix of the
 * name, and the two series fill each other's gaps at several points.
 */
package app.res2;

/**
 * Declared abstract, so it cannot be instantiated directly; the fields are static and are reached
 * through the class name.
 */
public abstract class Ids {
    /**
     * First part of the upper series: idUpperA to idUpperZ rise from 2131362694 to 2131363192.
     */
    public static int idUpperA = 2131362694;
    public static int idUpperB = 2131362696;
    public static int idUpperC = 2131362699;
    public static int idUpperD = 2131362700;
    public static int idUpperE = 2131362702;
    public static int idUpperF = 2131362703;
    public static int idUpperG = 2131362704;
    public static int idUpperH = 2131362723;
    public static int idUpperI = 2131362729;
    public static int idUpperJ = 2131362753;
    public static int idUpperK = 2131362780;
    public static int idUpperL = 2131362781;
    public static int idUpperM = 2131362999;
    public static int idUpperN = 2131363038;
    public static int idUpperO = 2131363063;
    public static int idUpperP = 2131363171;
    public static int idUpperQ = 2131363180;
    public static int idUpperR = 2131363181;
    public static int idUpperS = 2131363182;
    /**
     * idUpperT to idUpperZ take consecutive integers, 2131363186 through 2131363192.
     */
    public static int idUpperT = 2131363186;
    public static int idUpperU = 2131363187;
    public static int idUpperV = 2131363188;
    public static int idUpperW = 2131363189;
    public static int idUpperX = 2131363190;
    public static int idUpperY = 2131363191;
    public static int idUpperZ = 2131363192;
    /**
     * The second part of the upper series starts at 2131363291, the integer right after idLowerZ0.
     */
    public static int idUpperA0 = 2131363291;
    public static int idUpperB0 = 2131363292;
    public static int idUpperC0 = 2131363293;
    public static int idUpperD0 = 2131363397;
    public static int idUpperE0 = 2131363398;
    public static int idUpperF0 = 2131363513;
    public static int idUpperG0 = 2131363543;
    public static int idUpperH0 = 2131363546;
    public static int idUpperI0 = 2131363547;
    public static int idUpperJ0 = 2131363548;
    public static int idUpperK0 = 2131363549;
    public static int idUpperL0 = 2131363550;
    public static int idUpperM0 = 2131363551;
    public static int idUpperN0 = 2131363589;
    public static int idUpperO0 = 2131363590;
    public static int idUpperP0 = 2131363591;
    public static int idUpperQ0 = 2131363592;
    public static int idUpperR0 = 2131363828;
    public static int idUpperS0 = 2131363832;
    public static int idUpperT0 = 2131363835;
    /**
     * idUpperU0 to idUpperZ0 are consecutive and end at 2131363973; idLowerA1 continues from
     * 2131363974.
     */
    public static int idUpperU0 = 2131363968;
    public static int idUpperV0 = 2131363969;
    public static int idUpperW0 = 2131363970;
    public static int idUpperX0 = 2131363971;
    public static int idUpperY0 = 2131363972;
    public static int idUpperZ0 = 2131363973;
    /**
     * The lower series starts well below the upper one: idLowerA to idLowerZ span 2131361943 to
     * 2131362678, all under idUpperA.
     */
    public static int idLowerA = 2131361943;
    public static int idLowerB = 2131361954;
    public static int idLowerC = 2131361955;
    public static int idLowerD = 2131361956;
    public static int idLowerE = 2131361957;
    public static int idLowerF = 2131361958;
    public static int idLowerG = 2131361965;
    public static int idLowerH = 2131361966;
    public static int idLowerI = 2131362042;
    public static int idLowerJ = 2131362043;
    public static int idLowerK = 2131362044;
    public static int idLowerL = 2131362058;
    public static int idLowerM = 2131362060;
    public static int idLowerN = 2131362097;
    public static int idLowerO = 2131362354;
    public static int idLowerP = 2131362355;
    public static int idLowerQ = 2131362356;
    public static int idLowerR = 2131362420;
    public static int idLowerS = 2131362427;
    public static int idLowerT = 2131362594;
    public static int idLowerU = 2131362595;
    public static int idLowerV = 2131362596;
    public static int idLowerW = 2131362599;
    public static int idLowerX = 2131362600;
    public static int idLowerY = 2131362605;
    public static int idLowerZ = 2131362678;
    /**
     * idLowerA0 to idLowerR0 are eighteen consecutive integers starting at 2131363193, directly
     * after idUpperZ.
     */
    public static int idLowerA0 = 2131363193;
    public static int idLowerB0 = 2131363194;
    public static int idLowerC0 = 2131363195;
    public static int idLowerD0 = 2131363196;
    public static int idLowerE0 = 2131363197;
    public static int idLowerF0 = 2131363198;
    public static int idLowerG0 = 2131363199;
    public static int idLowerH0 = 2131363200;
    public static int idLowerI0 = 2131363201;
    public static int idLowerJ0 = 2131363202;
    public static int idLowerK0 = 2131363203;
    public static int idLowerL0 = 2131363204;
    public static int idLowerM0 = 2131363205;
    public static int idLowerN0 = 2131363206;
    public static int idLowerO0 = 2131363207;
    public static int idLowerP0 = 2131363208;
    public static int idLowerQ0 = 2131363209;
    public static int idLowerR0 = 2131363210;
    /**
     * idLowerS0 jumps to 2131363252, and the series keeps rising from there through idLowerZ0.
     */
    public static int idLowerS0 = 2131363252;
    public static int idLowerT0 = 2131363270;
    public static int idLowerU0 = 2131363273;
    public static int idLowerV0 = 2131363274;
    public static int idLowerW0 = 2131363275;
    public static int idLowerX0 = 2131363276;
    public static int idLowerY0 = 2131363277;
    public static int idLowerZ0 = 2131363290;
    /**
     * The last three fields, idLowerA1 to idLowerC1, take the integers just after idUpperZ0.
     */
    public static int idLowerA1 = 2131363974;
    public static int idLowerB1 = 2131363975;
    /**
     * These fields are not final, so any code can overwrite a value at run time and every later
     * reader sees the change.
     */
    public static int idLowerC1 = 2131363976;
}
