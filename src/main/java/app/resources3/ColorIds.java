/*
 * Thirteen non-final public static int color ids that any class can read or reassign; each name
 * ends in its value's hexadecimal form, for example 2131231104 is 0x7f080180.
 */
package app.resources3;

public abstract class ColorIds {

	public static int id7f080180 = 2131231104;
	public static int id7f0802ab = 2131231403;
	public static int id7f080396 = 2131231638;
	public static int id7f08041c = 2131231772;
	public static int id7f080432 = 2131231794;
	public static int id7f080434 = 2131231796;
	public static int id7f080448 = 2131231816;
	public static int id7f080449 = 2131231817;
	public static int id7f08044a = 2131231818;
	public static int id7f080453 = 2131231827;
	public static int id7f080454 = 2131231828;
	public static int id7f080456 = 2131231830;
	public static int id7f08047f = 2131231871;
}
