/*
 * Holds 48 public static int fields, 22 in an upper series and 26 in a lower one; none is final
 * and no two share a value.
 */
package app.res2;

/**
 * Declared abstract, which only blocks direct instantiation; the fields are static, so no instance
 * is ever needed.
 */
public abstract class Strings {
    /**
     * Values in the upper series rise with the letter, from stringUpperA at 2132017525 to
     * stringUpperV at 2132017554, with gaps where some integers are skipped.
     */
    public static int stringUpperA = 2132017525;
    public static int stringUpperB = 2132017527;
    public static int stringUpperC = 2132017528;
    public static int stringUpperD = 2132017531;
    public static int stringUpperE = 2132017532;
    public static int stringUpperF = 2132017533;
    public static int stringUpperG = 2132017534;
    public static int stringUpperH = 2132017535;
    public static int stringUpperI = 2132017536;
    public static int stringUpperJ = 2132017537;
    public static int stringUpperK = 2132017538;
    public static int stringUpperL = 2132017540;
    public static int stringUpperM = 2132017541;
    public static int stringUpperN = 2132017542;
    public static int stringUpperO = 2132017543;
    public static int stringUpperP = 2132017544;
    public static int stringUpperQ = 2132017545;
    public static int stringUpperR = 2132017546;
    public static int stringUpperS = 2132017549;
    public static int stringUpperT = 2132017551;
    public static int stringUpperU = 2132017552;
    public static int stringUpperV = 2132017554;
    /**
     * Values in the lower series also rise with the letter, and all of them lie below
     * stringUpperA, ending at 2132017522 for stringLowerZ.
     */
    public static int stringLowerA = 2132017485;
    public static int stringLowerB = 2132017487;
    public static int stringLowerC = 2132017488;
    public static int stringLowerD = 2132017491;
    public static int stringLowerE = 2132017493;
    public static int stringLowerF = 2132017494;
    public static int stringLowerG = 2132017495;
    public static int stringLowerH = 2132017496;
    public static int stringLowerI = 2132017497;
    public static int stringLowerJ = 2132017498;
    public static int stringLowerK = 2132017499;
    public static int stringLowerL = 2132017500;
    public static int stringLowerM = 2132017503;
    public static int stringLowerN = 2132017505;
    public static int stringLowerO = 2132017506;
    public static int stringLowerP = 2132017508;
    public static int stringLowerQ = 2132017511;
    public static int stringLowerR = 2132017512;
    public static int stringLowerS = 2132017513;
    public static int stringLowerT = 2132017515;
    public static int stringLowerU = 2132017516;
    public static int stringLowerV = 2132017517;
    public static int stringLowerW = 2132017518;
    public static int stringLowerX = 2132017519;
    public static int stringLowerY = 2132017521;
    /**
     * Because these fields are not final, switch statements cannot use them as case labels, and
     * comparisons against them need if chains instead.
     */
    public static int stringLowerZ = 2132017522;
}
