/*
 * Holds one mutable static string that is shared process-wide.
 */
package app.di2;

public abstract class ComponentNameHolderOne {

    public static String componentName = "P3.H";
}
