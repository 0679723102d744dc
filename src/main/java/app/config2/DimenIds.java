/*
 * Holds eight public int fields that are not final, so any class may reassign them, and readers
 * load the current value at run time rather than a copy inlined when they were compiled.
 */
package app.config2;

public abstract class DimenIds {
    public static int id_7f07005b = 2131165275;
    public static int id_7f07005c = 2131165276;
    public static int id_7f07005d = 2131165277;
    public static int id_7f070091 = 2131165329;
    public static int id_7f070120 = 2131165472;
    public static int id_7f070121 = 2131165473;
    public static int id_7f07012a = 2131165483;
    public static int id_7f07019e = 2131165599;
}
