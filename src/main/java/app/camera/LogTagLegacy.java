/*
 * Same tag value as LogTagCurrent, kept in a separate non-final field.
 */
package app.camera;

public abstract class LogTagLegacy {

    public static String tag = "X3.j";
}
