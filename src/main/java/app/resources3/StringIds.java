/*
 * Three mutable static int string ids, ranging from 2131427330 to 2131427382.
 */
package app.resources3;

public abstract class StringIds {

	public static int id7f0b0002 = 2131427330;
	public static int id7f0b002a = 2131427370;
	public static int id7f0b0036 = 2131427382;
}
