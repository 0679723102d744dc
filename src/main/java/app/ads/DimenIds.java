/*
 * Two public static int values; being non-final, any code may reassign them.
 */
package app.ads;

public abstract class DimenIds {

    public static int dimenLarge = 2131166264;
    public static int dimenSmall = 2131166261;
}
