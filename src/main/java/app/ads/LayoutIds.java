/*
 * One public static int value; being non-final, any code may reassign it.
 */
package app.ads;

public abstract class LayoutIds {

    public static int layoutItem = 2131558844;
}
