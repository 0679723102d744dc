/*
 * One public static int value; being non-final, any code may reassign it.
 */
package app.ads;

public abstract class DrawableIds {

    public static int drawableIcon = 2131231917;
}
