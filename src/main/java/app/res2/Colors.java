/*
 * Five public static non-final ints, so readers see the current value rather than a copy compiled
 * into their code.
 */
package app.res2;

public abstract class Colors {
    public static int colorUpperA = 2131099911;
    public static int colorUpperB = 2131099913;
    public static int colorUpperC = 2131099923;
    public static int colorUpperD = 2131099931;
    public static int colorUpperE = 2131100455;
}
