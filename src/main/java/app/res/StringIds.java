/*
 * Table of thirty fixed integer literals in non-final public static int fields, read by field
 * name. Nothing is computed, and a reassignment anywhere is seen by every later reader.
 */
package app.res;

public abstract class StringIds {

    /**
     * The first four values, 2132018474 to 2132018685, come before the rest. The remaining fields
     * ascend from 2132017250 at the fifth field to 2132018460 at the last.
     */
    public static int string7f14052a = 2132018474;
    public static int string7f140536 = 2132018486;
    public static int string7f1405d9 = 2132018649;
    public static int string7f1405fd = 2132018685;
    public static int string7f140062 = 2132017250;
    public static int string7f1400bc = 2132017340;
    public static int string7f1400cd = 2132017357;
    public static int string7f14011f = 2132017439;
    public static int string7f1401af = 2132017583;
    public static int string7f140234 = 2132017716;
    public static int string7f140239 = 2132017721;
    public static int string7f140252 = 2132017746;
    /**
     * Here 2132017838 through 2132017841 sit on four consecutive lines, each one greater than the
     * last.
     */
    public static int string7f1402ae = 2132017838;
    public static int string7f1402af = 2132017839;
    public static int string7f1402b0 = 2132017840;
    public static int string7f1402b1 = 2132017841;
    public static int string7f1402c3 = 2132017859;
    public static int string7f1402db = 2132017883;
    public static int string7f1402e0 = 2132017888;
    public static int string7f1402e1 = 2132017889;
    public static int string7f1402e2 = 2132017890;
    public static int string7f1402e3 = 2132017891;
    public static int string7f1402e4 = 2132017892;
    public static int string7f14030b = 2132017931;
    public static int string7f140328 = 2132017960;
    public static int string7f140343 = 2132017987;
    public static int string7f1404be = 2132018366;
    public static int string7f1404bf = 2132018367;
    public static int string7f1404d8 = 2132018392;
    public static int string7f14051c = 2132018460;

}
