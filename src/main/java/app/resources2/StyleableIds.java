/*
 * Holds static attribute-id arrays, each with a paired index field that defaults to zero.
 */
package app.resources2;

public abstract class StyleableIds {
    public static int[] attrsDefault = {16842755};
    public static int indexDefault;
    public static int[] attrsAlt = {16842755};
    public static int indexAlt;
    public static int[] attrsCustom = {2130969054};
    public static int indexCustom;
}
