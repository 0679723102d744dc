/*
 * Two public static non-final int fields that any code can read or write.
 */
package app.res2;

public abstract class Attrs {
    public static int attrUpperA = 2130771980;
    public static int attrUpperB = 2130771981;
}
