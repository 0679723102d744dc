/*
 * Four mutable static int resource identifiers, set when the class loads but reassignable.
 */
package app.di2;

public abstract class DimenRes {

    public static int idLowerA = 2131165323;

    public static int idLowerD = 2131165607;

    public static int idLowerB = 2131165597;

    public static int idLowerC = 2131165598;
}
