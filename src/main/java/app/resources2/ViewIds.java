/*
 * Holds one mutable static view identifier.
 */
package app.resources2;

public abstract class ViewIds {
    public static int viewId = 2131363155;
}
