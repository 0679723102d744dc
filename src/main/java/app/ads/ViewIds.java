/*
 * One public static int value; being non-final, any code may reassign it.
 */
package app.ads;

public abstract class ViewIds {

    public static int viewContainer = 2131363366;
}
