/*
 * Holds a shared log tag in a public, non-final static field.
 */
package app.camera;

public abstract class LogTagCurrent {

    public static String tag = "X3.j";
}
