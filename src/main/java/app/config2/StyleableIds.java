/*
 * Holds seven mutable int fields whose values rise in declaration order; id_7f0401ee holds
 * 2130969070, which is 0x7F0401EE in hex.
 */
package app.config2;

public abstract class StyleableIds {
    public static int id_7f0401ee = 2130969070;
    public static int id_7f0401ef = 2130969071;
    public static int id_7f0401f0 = 2130969072;
    public static int id_7f0401f4 = 2130969076;
    public static int id_7f04031f = 2130969375;
    public static int id_7f040355 = 2130969429;
    public static int id_7f04063f = 2130970175;
}
