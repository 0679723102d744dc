/*
 * Holds four mutable int fields; the value 2130771992 is 0x7F010018 in hex, which matches the name
 * id_7f010018.
 */
package app.config2;

public abstract class AttrIds {
    public static int id_7f010018 = 2130771992;
    public static int id_7f010019 = 2130771993;
    public static int id_7f01003b = 2130772027;
    public static int id_7f01003c = 2130772028;
}
