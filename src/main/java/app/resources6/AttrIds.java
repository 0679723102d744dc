/*
 * Holds two mutable int constants, whose decimal literals match the hex digits in their names.
 */
package app.resources6;

/**
 * As in the other resources6 tables, the fields are public static but not final, so any code may
 * reassign them.
 */
public abstract class AttrIds {
    public static int attr_7f01002a = 2130772010;
    public static int attr_7f01002b = 2130772011;
}
