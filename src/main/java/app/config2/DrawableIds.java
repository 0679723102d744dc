/*
 * Holds nine mutable int fields; id_7f080168 holds 2131231080, which is 0x7F080168 in hex, and
 * id_7f0805f9 holds 2131232249, which is 0x7F0805F9.
 */
package app.config2;

/**
 * Abstract with no abstract methods, so it cannot be created with new, and its fields are reached
 * statically.
 */
public abstract class DrawableIds {
    public static int id_7f080168 = 2131231080;
    public static int id_7f08017c = 2131231100;
    public static int id_7f08036c = 2131231596;
    public static int id_7f080397 = 2131231639;
    public static int id_7f08039d = 2131231645;
    public static int id_7f0804cf = 2131231951;
    public static int id_7f0804d0 = 2131231952;
    public static int id_7f0804d2 = 2131231954;
    public static int id_7f0805f9 = 2131232249;
}
