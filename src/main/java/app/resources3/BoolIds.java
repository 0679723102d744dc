/*
 * Holds fifteen public, non-final static int bool ids that any class may read or overwrite.
 */
package app.resources3;

public abstract class BoolIds {

	public static int id7f0600b0 = 2131099824;
	public static int id7f0600b4 = 2131099828;
	public static int id7f0600b5 = 2131099829;
	public static int id7f0600b6 = 2131099830;
	public static int id7f0600b7 = 2131099831;
	/**
	 * Values jump from 2131099831 to 2131100617, a gap of 786, just as 0x3c9 minus 0xb7 is 786.
	 */
	public static int id7f0603c9 = 2131100617;
	public static int id7f0603ca = 2131100618;
	public static int id7f0603cb = 2131100619;
	public static int id7f0603cc = 2131100620;
	public static int id7f0603cd = 2131100621;
	public static int id7f0603d3 = 2131100627;
	public static int id7f0603f3 = 2131100659;
	public static int id7f06040e = 2131100686;
	public static int id7f06040f = 2131100687;
	public static int id7f060412 = 2131100690;
}
