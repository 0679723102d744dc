/*
 * Lists dimension ids as public static int fields and nothing else; other code reads a value by
 * its field name. Because the fields are not final, they are not compile-time constants. A read of
 * DimenIds.id7f0700d4 first initializes DimenIds if needed and then fetches the current value,
 * which any class may have reassigned.
 */
package app.resources3;

/**
 * Abstract with no abstract members, so it cannot be created with new and serves only as a holder
 * of static state.
 */
public abstract class DimenIds {

	/**
	 * Smallest value here, 2131165396, whose hexadecimal form 7f0700d4 is the rest of the field
	 * name.
	 */
	public static int id7f0700d4 = 2131165396;
	public static int id7f0700e3 = 2131165411;
	public static int id7f0700e7 = 2131165415;
	public static int id7f0700e8 = 2131165416;
	public static int id7f0700ed = 2131165421;
	public static int id7f0700fc = 2131165436;
	public static int id7f0700fd = 2131165437;
	public static int id7f070100 = 2131165440;
	public static int id7f070102 = 2131165442;
	public static int id7f070103 = 2131165443;
	/**
	 * A run of seven consecutive values begins here, 2131165624 through 2131165630, one for each
	 * name from 0x7f0701b8 to 0x7f0701be.
	 */
	public static int id7f0701b8 = 2131165624;
	public static int id7f0701b9 = 2131165625;
	public static int id7f0701ba = 2131165626;
	public static int id7f0701bb = 2131165627;
	public static int id7f0701bc = 2131165628;
	public static int id7f0701bd = 2131165629;
	public static int id7f0701be = 2131165630;
	public static int id7f0701c1 = 2131165633;
	public static int id7f0701c5 = 2131165637;
	public static int id7f0701c7 = 2131165639;
	public static int id7f0701d6 = 2131165654;
	public static int id7f0701f9 = 2131165689;
	public static int id7f0701fb = 2131165691;
	public static int id7f0701fd = 2131165693;
	public static int id7f0701fe = 2131165694;
	public static int id7f070259 = 2131165785;
	public static int id7f0702e8 = 2131165928;
	public static int id7f0702e9 = 2131165929;
	public static int id7f0702ec = 2131165932;
	public static int id7f0702ef = 2131165935;
	public static int id7f070333 = 2131166003;
	public static int id7f070334 = 2131166004;
	public static int id7f070335 = 2131166005;
	public static int id7f07033b = 2131166011;
	/**
	 * Ten consecutive values, 2131166019 to 2131166028, match the names 0x7f070343 through
	 * 0x7f07034c.
	 */
	public static int id7f070343 = 2131166019;
	public static int id7f070344 = 2131166020;
	public static int id7f070345 = 2131166021;
	public static int id7f070346 = 2131166022;
	public static int id7f070347 = 2131166023;
	public static int id7f070348 = 2131166024;
	public static int id7f070349 = 2131166025;
	public static int id7f07034a = 2131166026;
	public static int id7f07034b = 2131166027;
	public static int id7f07034c = 2131166028;
	public static int id7f070350 = 2131166032;
	public static int id7f070351 = 2131166033;
	public static int id7f070352 = 2131166034;
	public static int id7f070353 = 2131166035;
	public static int id7f070354 = 2131166036;
	public static int id7f070355 = 2131166037;
	public static int id7f070357 = 2131166039;
	public static int id7f070358 = 2131166040;
	public static int id7f07035a = 2131166042;
	public static int id7f07035f = 2131166047;
	public static int id7f070360 = 2131166048;
	/**
	 * Values skip from 2131166048 to 2131166080, a gap of 32, just as 0x380 exceeds 0x360 by 32.
	 */
	public static int id7f070380 = 2131166080;
	public static int id7f070381 = 2131166081;
	public static int id7f070383 = 2131166083;
	public static int id7f070387 = 2131166087;
	public static int id7f070388 = 2131166088;
	public static int id7f070389 = 2131166089;
	/**
	 * Another unbroken run: 2131166100 to 2131166105 for the names ending 394 to 399.
	 */
	public static int id7f070394 = 2131166100;
	public static int id7f070395 = 2131166101;
	public static int id7f070396 = 2131166102;
	public static int id7f070397 = 2131166103;
	public static int id7f070398 = 2131166104;
	public static int id7f070399 = 2131166105;
	public static int id7f0703af = 2131166127;
	public static int id7f0703b1 = 2131166129;
	public static int id7f0703c3 = 2131166147;
	public static int id7f0703ce = 2131166158;
	public static int id7f0703e2 = 2131166178;
	public static int id7f0703e7 = 2131166183;
	public static int id7f0703ed = 2131166189;
	public static int id7f0703f0 = 2131166192;
	public static int id7f0703f2 = 2131166194;
	public static int id7f0703f6 = 2131166198;
	public static int id7f0703f7 = 2131166199;
	public static int id7f0703f8 = 2131166200;
	public static int id7f0703f9 = 2131166201;
	public static int id7f0703fa = 2131166202;
	public static int id7f0703fb = 2131166203;
	public static int id7f0703fd = 2131166205;
	public static int id7f07040a = 2131166218;
	public static int id7f07040b = 2131166219;
	public static int id7f07040c = 2131166220;
	public static int id7f07040d = 2131166221;
	/**
	 * Largest value, 2131166226. 0x412 minus the first entry's 0xd4 is 830, equal to 2131166226
	 * minus 2131165396.
	 */
	public static int id7f070412 = 2131166226;

}
