/*
 * Holds forty-seven mutable int fields, and no two of them share a value; id_7f0d00cc holds
 * 2131558604, which is 0x7F0D00CC in hex, and the other names track their values the same way.
 */
package app.config2;

/**
 * Abstract with no abstract methods, so it cannot be created with new; the fields are not final,
 * so the compiler does not inline them into callers, and reassigning one changes every later read.
 */
public abstract class LayoutIds {
    /**
     * This first run of fields ascends from 2131558604 up to 2131558964, which is the largest
     * value in the class.
     */
    public static int id_7f0d00cc = 2131558604;
    public static int id_7f0d00da = 2131558618;
    public static int id_7f0d00db = 2131558619;
    public static int id_7f0d00dc = 2131558620;
    public static int id_7f0d00dd = 2131558621;
    public static int id_7f0d00de = 2131558622;
    /**
     * Values jump from 2131558622 to 2131558627 here, so fields declared next to each other do not
     * always hold consecutive numbers.
     */
    public static int id_7f0d00e3 = 2131558627;
    public static int id_7f0d00e4 = 2131558628;
    public static int id_7f0d00e5 = 2131558629;
    public static int id_7f0d0101 = 2131558657;
    public static int id_7f0d0102 = 2131558658;
    public static int id_7f0d0113 = 2131558675;
    public static int id_7f0d0117 = 2131558679;
    public static int id_7f0d011e = 2131558686;
    public static int id_7f0d011f = 2131558687;
    public static int id_7f0d0120 = 2131558688;
    public static int id_7f0d0121 = 2131558689;
    public static int id_7f0d0134 = 2131558708;
    public static int id_7f0d01a7 = 2131558823;
    public static int id_7f0d0230 = 2131558960;
    public static int id_7f0d0234 = 2131558964;
    /**
     * A second ascending run begins here at 2131558441, the smallest value in the class, and ends
     * at 2131558589 in id_7f0d00bd, below the first run's lowest value of 2131558604, so code that
     * needs sorted values cannot rely on the order of declaration.
     */
    public static int id_7f0d0029 = 2131558441;
    public static int id_7f0d002c = 2131558444;
    public static int id_7f0d002d = 2131558445;
    public static int id_7f0d0031 = 2131558449;
    public static int id_7f0d003e = 2131558462;
    public static int id_7f0d003f = 2131558463;
    public static int id_7f0d0045 = 2131558469;
    public static int id_7f0d0055 = 2131558485;
    public static int id_7f0d0056 = 2131558486;
    public static int id_7f0d005a = 2131558490;
    public static int id_7f0d005b = 2131558491;
    public static int id_7f0d005c = 2131558492;
    public static int id_7f0d005d = 2131558493;
    public static int id_7f0d0061 = 2131558497;
    public static int id_7f0d007a = 2131558522;
    public static int id_7f0d007e = 2131558526;
    public static int id_7f0d0080 = 2131558528;
    public static int id_7f0d0083 = 2131558531;
    public static int id_7f0d00a3 = 2131558563;
    public static int id_7f0d00a4 = 2131558564;
    public static int id_7f0d00ac = 2131558572;
    public static int id_7f0d00af = 2131558575;
    public static int id_7f0d00b0 = 2131558576;
    public static int id_7f0d00b1 = 2131558577;
    public static int id_7f0d00b2 = 2131558578;
    public static int id_7f0d00bd = 2131558589;
}
