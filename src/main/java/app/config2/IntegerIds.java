/*
 * Holds eleven mutable int fields with consecutive values starting at 2131689473. The only break
 * is a jump of three, from 2131689480 to 2131689483, which matches the skip in the names from
 * id_7f0f0008 to id_7f0f000b.
 */
package app.config2;

public abstract class IntegerIds {
    public static int id_7f0f0001 = 2131689473;
    public static int id_7f0f0002 = 2131689474;
    public static int id_7f0f0003 = 2131689475;
    public static int id_7f0f0004 = 2131689476;
    public static int id_7f0f0005 = 2131689477;
    public static int id_7f0f0006 = 2131689478;
    public static int id_7f0f0007 = 2131689479;
    public static int id_7f0f0008 = 2131689480;
    public static int id_7f0f000b = 2131689483;
    public static int id_7f0f000c = 2131689484;
    public static int id_7f0f000d = 2131689485;
}
