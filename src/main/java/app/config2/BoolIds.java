/*
 * Holds two mutable int fields whose values, 2131101051 and 2131101052, differ by one.
 */
package app.config2;

public abstract class BoolIds {
    public static int id_7f06057b = 2131101051;
    public static int id_7f06057c = 2131101052;
}
