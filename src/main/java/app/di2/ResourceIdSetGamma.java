/*
 * Two mutable static int resource identifiers, set when the class loads.
 */
package app.di2;

public abstract class ResourceIdSetGamma {

    public static int idLowerA = 2131232263;

    public static int idLowerB = 2131232264;
}
