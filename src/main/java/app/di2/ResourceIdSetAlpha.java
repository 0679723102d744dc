/*
 * Holds one mutable static int resource identifier.
 */
package app.di2;

public abstract class ResourceIdSetAlpha {

    public static int resourceId = 2131099744;
}
