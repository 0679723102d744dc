/*
 * Holds twenty-nine mutable int fields; id_7f1501af holds 2132083119, which is 0x7F1501AF in hex,
 * and the remaining names track their values the same way.
 */
package app.config2;

public abstract class StringIds {
    /**
     * The first three values, 2132083119, 2132083120 and 2132083629, are larger than every value
     * in the run that follows, so the order of declaration does not sort the values.
     */
    public static int id_7f1501af = 2132083119;
    public static int id_7f1501b0 = 2132083120;
    public static int id_7f1503ad = 2132083629;
    /**
     * From here the values ascend in blocks of consecutive numbers: 2132082982 to 2132082985, then
     * 2132082988 to 2132082997, then 2132083002 to 2132083005, then 2132083010 to 2132083017.
     */
    public static int id_7f150126 = 2132082982;
    public static int id_7f150127 = 2132082983;
    public static int id_7f150128 = 2132082984;
    public static int id_7f150129 = 2132082985;
    public static int id_7f15012c = 2132082988;
    public static int id_7f15012d = 2132082989;
    public static int id_7f15012e = 2132082990;
    public static int id_7f15012f = 2132082991;
    public static int id_7f150130 = 2132082992;
    public static int id_7f150131 = 2132082993;
    public static int id_7f150132 = 2132082994;
    public static int id_7f150133 = 2132082995;
    public static int id_7f150134 = 2132082996;
    public static int id_7f150135 = 2132082997;
    public static int id_7f15013a = 2132083002;
    public static int id_7f15013b = 2132083003;
    public static int id_7f15013c = 2132083004;
    public static int id_7f15013d = 2132083005;
    public static int id_7f150142 = 2132083010;
    public static int id_7f150143 = 2132083011;
    public static int id_7f150144 = 2132083012;
    public static int id_7f150145 = 2132083013;
    public static int id_7f150146 = 2132083014;
    public static int id_7f150147 = 2132083015;
    public static int id_7f150148 = 2132083016;
    public static int id_7f150149 = 2132083017;
}
