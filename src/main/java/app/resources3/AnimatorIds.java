/*
 * Holds one mutable public static int, id7f120002, set to 2131886082.
 */
package app.resources3;

public abstract class AnimatorIds {
    public static int id7f120002 = 2131886082;
}
