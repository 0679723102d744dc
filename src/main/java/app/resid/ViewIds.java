/*
 * Holds view ids as non-final static int fields, so each use reads the current field value at run
 * time instead of a compile-time constant inlined at the use site. The class is abstract and has
 * no members besides these fields, so it serves as a namespace for the values rather than as an
 * object.
 */
package app.resid;

/**
 * View ids of this module.
 */
public abstract class ViewIds {
    public static int viewOne = 2131363606;
    public static int viewTwo = 2131363607;
    public static int viewThree = 2131363661;

    public static int viewFour = 2131363663;
    public static int viewFive = 2131363664;

    public static int viewSix = 2131363678;
    public static int viewSeven = 2131363679;

    public static int viewEight = 2131363680;
    public static int viewNine = 2131363681;

    public static int viewTen = 2131363683;
    public static int viewEleven = 2131363684;

    public static int viewTwelve = 2131363687;
    public static int viewThirteen = 2131363688;

    public static int viewFourteen = 2131363691;

    public static int viewFifteen = 2131363703;

    public static int viewSixteen = 2131363705;

    public static int viewSeventeen = 2131363707;
    public static int viewEighteen = 2131363708;

    public static int viewNineteen = 2131363709;
    public static int viewTwenty = 2131363710;

    public static int viewTwentyOne = 2131363714;
}
