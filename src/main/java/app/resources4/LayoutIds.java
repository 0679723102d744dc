/*
 * Holds one mutable static int for a layout identifier.
 */
package app.resources4;

public abstract class LayoutIds {
    public static int layoutId = 2131558454;
}
