/*
 * Holds integer ids as public static int fields in an abstract class with no methods, so callers
 * read IdIds.id7f0a01f1 and the rest directly. None of the fields is final, so any caller can
 * change a value at run time, and every reader sees the latest assignment. The first read of any
 * field triggers initialization of IdIds if that has not yet happened.
 */
package app.resources3;

public abstract class IdIds {

	/**
	 * 2131362289 in hexadecimal is 7f0a01f1, the same digits that follow id in the name.
	 */
	public static int id7f0a01f1 = 2131362289;
	public static int id7f0a0237 = 2131362359;
	public static int id7f0a023b = 2131362363;
	public static int id7f0a0275 = 2131362421;
	public static int id7f0a0281 = 2131362433;
	public static int id7f0a02a3 = 2131362467;
	public static int id7f0a02a5 = 2131362469;
	public static int id7f0a02a6 = 2131362470;
	public static int id7f0a03bb = 2131362747;
	public static int id7f0a0425 = 2131362853;
	public static int id7f0a04fa = 2131363066;
	public static int id7f0a04fb = 2131363067;
	public static int id7f0a04fc = 2131363068;
	public static int id7f0a04ff = 2131363071;
	public static int id7f0a0501 = 2131363073;
	public static int id7f0a0502 = 2131363074;
	public static int id7f0a0504 = 2131363076;
	public static int id7f0a050c = 2131363084;
	public static int id7f0a051c = 2131363100;
	public static int id7f0a051e = 2131363102;
	public static int id7f0a051f = 2131363103;
	public static int id7f0a0520 = 2131363104;
	public static int id7f0a0521 = 2131363105;
	/**
	 * From here, the six names 0x7f0a052b to 0x7f0a0530 hold the consecutive values 2131363115 to
	 * 2131363120.
	 */
	public static int id7f0a052b = 2131363115;
	public static int id7f0a052c = 2131363116;
	public static int id7f0a052d = 2131363117;
	public static int id7f0a052e = 2131363118;
	public static int id7f0a052f = 2131363119;
	public static int id7f0a0530 = 2131363120;
	public static int id7f0a0533 = 2131363123;
	public static int id7f0a0534 = 2131363124;
	public static int id7f0a0535 = 2131363125;
	public static int id7f0a0536 = 2131363126;
	public static int id7f0a053a = 2131363130;
	public static int id7f0a053c = 2131363132;
	public static int id7f0a053d = 2131363133;
	public static int id7f0a053e = 2131363134;
	public static int id7f0a053f = 2131363135;
	public static int id7f0a0540 = 2131363136;
	/**
	 * Fourteen consecutive values start here, 2131363223 to 2131363236, for the names 0x7f0a0597
	 * through 0x7f0a05a4.
	 */
	public static int id7f0a0597 = 2131363223;
	public static int id7f0a0598 = 2131363224;
	public static int id7f0a0599 = 2131363225;
	public static int id7f0a059a = 2131363226;
	public static int id7f0a059b = 2131363227;
	public static int id7f0a059c = 2131363228;
	public static int id7f0a059d = 2131363229;
	public static int id7f0a059e = 2131363230;
	public static int id7f0a059f = 2131363231;
	public static int id7f0a05a0 = 2131363232;
	public static int id7f0a05a1 = 2131363233;
	public static int id7f0a05a2 = 2131363234;
	public static int id7f0a05a3 = 2131363235;
	public static int id7f0a05a4 = 2131363236;
	public static int id7f0a0663 = 2131363427;
	public static int id7f0a06d1 = 2131363537;
	public static int id7f0a0729 = 2131363625;
	public static int id7f0a072a = 2131363626;
	public static int id7f0a07c8 = 2131363784;
	public static int id7f0a07c9 = 2131363785;
	/**
	 * Six consecutive values, 2131363791 to 2131363796, after a gap of six from 2131363785.
	 */
	public static int id7f0a07cf = 2131363791;
	public static int id7f0a07d0 = 2131363792;
	public static int id7f0a07d1 = 2131363793;
	public static int id7f0a07d2 = 2131363794;
	public static int id7f0a07d3 = 2131363795;
	public static int id7f0a07d4 = 2131363796;
	public static int id7f0a0808 = 2131363848;
	public static int id7f0a087b = 2131363963;
	/**
	 * Last and largest value, 2131363994, which is 0x7f0a089a.
	 */
	public static int id7f0a089a = 2131363994;

}
