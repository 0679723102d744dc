/*
 * Holds fifty-two int values in public static fields that aren't final, so they are not
 * compile-time constants. Every read fetches the current value, and any code can reassign it. The
 * values fall into two numbered runs, idRes and idResUpper, each ascending in declaration order.
 */
package app.resources;

public abstract class IdRes {
    /**
     * The idResUpper run starts one past idRes26: 2131363141 plus 1 gives this 2131363142. The two
     * runs therefore form one ascending sequence, even though this run is declared first.
     */
    public static int idResUpper1 = 2131363142;

    public static int idResUpper2 = 2131363143;
    public static int idResUpper3 = 2131363144;
    public static int idResUpper4 = 2131363145;
    public static int idResUpper5 = 2131363146;
    public static int idResUpper6 = 2131363147;
    public static int idResUpper7 = 2131363148;
    public static int idResUpper8 = 2131363357;

    public static int idResUpper9 = 2131363358;

    public static int idResUpper10 = 2131363440;
    public static int idResUpper11 = 2131363442;

    public static int idResUpper12 = 2131363729;
    public static int idResUpper13 = 2131363744;
    public static int idResUpper14 = 2131363830;

    public static int idResUpper15 = 2131363898;
    public static int idResUpper16 = 2131363908;
    public static int idResUpper17 = 2131363911;

    public static int idResUpper18 = 2131363916;

    public static int idResUpper19 = 2131363917;

    public static int idResUpper20 = 2131363918;
    public static int idResUpper21 = 2131363919;
    public static int idResUpper22 = 2131363920;
    public static int idResUpper23 = 2131363921;
    public static int idResUpper24 = 2131363947;
    public static int idResUpper25 = 2131363995;
    public static int idResUpper26 = 2131363996;

    /**
     * Numbering restarts at 1 here, separate from idResUpper. Because the suffixes repeat, idRes5
     * and idResUpper5 are different fields with different values.
     */
    public static int idRes1 = 2131362041;
    public static int idRes2 = 2131362119;
    public static int idRes3 = 2131362159;
    public static int idRes4 = 2131362176;
    public static int idRes5 = 2131362194;
    public static int idRes6 = 2131362200;
    public static int idRes7 = 2131362215;
    public static int idRes8 = 2131362247;
    public static int idRes9 = 2131362588;
    public static int idRes10 = 2131362825;
    public static int idRes11 = 2131362826;
    public static int idRes12 = 2131362851;
    public static int idRes13 = 2131362892;
    public static int idRes14 = 2131362899;
    public static int idRes15 = 2131362911;
    public static int idRes16 = 2131362918;
    public static int idRes17 = 2131362919;
    public static int idRes18 = 2131362924;
    public static int idRes19 = 2131362958;
    public static int idRes20 = 2131362959;
    public static int idRes21 = 2131362968;
    public static int idRes22 = 2131363016;
    public static int idRes23 = 2131363040;
    public static int idRes24 = 2131363139;
    public static int idRes25 = 2131363140;
    public static int idRes26 = 2131363141;
}
