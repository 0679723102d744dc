/*
 * Holds five integer ids for title, message, cancel, ok and error strings as mutable static
 * fields.
 */
package app.ui;

public abstract class StringIds {
    public static int titleRes = 2131951616;
    public static int messageRes = 2131951617;
    public static int cancelRes = 2131951620;
    public static int okRes = 2131951624;
    public static int errorRes = 2131951625;
}
