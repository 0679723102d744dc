/*
 * Holds six mutable static int view identifiers that any code can read or reassign.
 */
package app.resources4;

public abstract class ViewIds {
    public static int firstViewId = 2131362939;
    public static int secondViewId = 2131362940;
    public static int thirdViewId = 2131363339;
    public static int fourthViewId = 2131363459;
    public static int fifthViewId = 2131363857;
    public static int sixthViewId = 2131363979;
}
