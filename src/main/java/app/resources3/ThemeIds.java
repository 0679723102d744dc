/*
 * Keeps theme ids as public, non-final static int fields that any class may read or reassign. The
 * name carries the value in hexadecimal; for example, id7f15014c holds 2132083020, which is
 * 0x7f15014c.
 */
package app.resources3;

public abstract class ThemeIds {

	public static int id7f15014c = 2132083020;
	public static int id7f150194 = 2132083092;
	public static int id7f15020c = 2132083212;
	public static int id7f15023e = 2132083262;
	public static int id7f15026f = 2132083311;
	public static int id7f150279 = 2132083321;
	public static int id7f15029e = 2132083358;
	public static int id7f1502cf = 2132083407;
	public static int id7f1503b9 = 2132083641;
	public static int id7f1503fb = 2132083707;
	public static int id7f1503fd = 2132083709;
	/**
	 * 2132083710 and 2132083711 follow 2132083709, then 2132083715 to 2132083717 come after a gap
	 * of four.
	 */
	public static int id7f1503fe = 2132083710;
	public static int id7f1503ff = 2132083711;
	public static int id7f150403 = 2132083715;
	public static int id7f150404 = 2132083716;
	public static int id7f150405 = 2132083717;
	public static int id7f15048e = 2132083854;
	public static int id7f150490 = 2132083856;
	public static int id7f150493 = 2132083859;
	public static int id7f1504bd = 2132083901;
	public static int id7f1504be = 2132083902;
	public static int id7f1504c6 = 2132083910;
	public static int id7f1504d2 = 2132083922;
	/**
	 * Entries rise in value except here, where id7f1504d4, 2132083924, comes after id7f1504d8,
	 * 2132083928, so the list is not strictly sorted.
	 */
	public static int id7f1504d8 = 2132083928;
	public static int id7f1504d4 = 2132083924;
	public static int id7f1504d9 = 2132083929;
	public static int id7f1504de = 2132083934;
	public static int id7f1504df = 2132083935;
	public static int id7f1504e2 = 2132083938;
	public static int id7f1504e6 = 2132083942;
	public static int id7f1504e7 = 2132083943;
	public static int id7f15050a = 2132083978;
	public static int id7f15050b = 2132083979;
	public static int id7f15050c = 2132083980;
	public static int id7f150522 = 2132084002;
	public static int id7f15052a = 2132084010;
	/**
	 * Largest value in the class, 2132084014.
	 */
	public static int id7f15052e = 2132084014;
}
