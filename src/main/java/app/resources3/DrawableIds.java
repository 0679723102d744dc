/*
 * Eight public static int drawable ids, from 2130837529 to 2130837537, kept in non-final fields
 * that any class may overwrite.
 */
package app.resources3;

public abstract class DrawableIds {

	public static int id7f020019 = 2130837529;
	public static int id7f02001a = 2130837530;
	public static int id7f02001b = 2130837531;
	public static int id7f02001c = 2130837532;
	public static int id7f02001e = 2130837534;
	public static int id7f02001f = 2130837535;
	public static int id7f020020 = 2130837536;
	public static int id7f020021 = 2130837537;
}
