/*
 * Holds sixteen int values in public static fields, ascending in declaration order. The fields
 * aren't final, so they are not compile-time constants and cannot serve as switch case labels;
 * each read fetches the current value.
 */
package app.resources;

public abstract class StringRes {
    public static int stringRes1 = 2132017205;
    public static int stringRes2 = 2132017435;
    public static int stringRes3 = 2132017436;
    public static int stringRes4 = 2132017470;
    public static int stringRes5 = 2132017617;
    public static int stringRes6 = 2132017720;
    public static int stringRes7 = 2132017823;
    public static int stringRes8 = 2132017827;
    public static int stringRes9 = 2132017980;
    public static int stringRes10 = 2132017985;
    public static int stringRes11 = 2132018355;

    public static int stringRes12 = 2132018359;
    public static int stringRes13 = 2132018360;
    public static int stringRes14 = 2132018363;
    public static int stringRes15 = 2132018375;
    public static int stringRes16 = 2132018644;
}
