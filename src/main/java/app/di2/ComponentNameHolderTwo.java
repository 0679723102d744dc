/*
 * Holds a mutable static string with the same value as ComponentNameHolderOne.
 */
package app.di2;

public abstract class ComponentNameHolderTwo {

    public static String componentName = "P3.H";
}
