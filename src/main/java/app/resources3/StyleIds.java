/*
 * Stores style ids as public static int fields with no code around them, so other classes read
 * them by name. Since none is final, a value can be replaced at run time, and the new value is
 * what later reads return.
 */
package app.resources3;

/**
 * Abstract, so it cannot be created with new; every member is static.
 */
public abstract class StyleIds {

	/**
	 * 2132017247 equals 0x7f14005f, the digits in its name.
	 */
	public static int id7f14005f = 2132017247;
	public static int id7f1400b9 = 2132017337;
	public static int id7f1400ba = 2132017338;
	public static int id7f1400bb = 2132017339;
	public static int id7f1400c7 = 2132017351;
	public static int id7f140251 = 2132017745;
	public static int id7f140295 = 2132017813;
	public static int id7f140348 = 2132017992;
	public static int id7f14037b = 2132018043;
	/**
	 * Three consecutive values, 2132018225 to 2132018227.
	 */
	public static int id7f140431 = 2132018225;
	public static int id7f140432 = 2132018226;
	public static int id7f140433 = 2132018227;
	public static int id7f140475 = 2132018293;
	public static int id7f14047e = 2132018302;
	public static int id7f14047f = 2132018303;
	public static int id7f140480 = 2132018304;
	public static int id7f140481 = 2132018305;
	public static int id7f140482 = 2132018306;
	public static int id7f140483 = 2132018307;
	public static int id7f140486 = 2132018310;
	public static int id7f140487 = 2132018311;
	public static int id7f140488 = 2132018312;
	public static int id7f14048b = 2132018315;
	public static int id7f14048d = 2132018317;
	/**
	 * Thirteen consecutive values, 2132018317 to 2132018329, cover the names 0x7f14048d through
	 * 0x7f140499.
	 */
	public static int id7f14048e = 2132018318;
	public static int id7f14048f = 2132018319;
	public static int id7f140490 = 2132018320;
	public static int id7f140491 = 2132018321;
	public static int id7f140492 = 2132018322;
	public static int id7f140493 = 2132018323;
	public static int id7f140494 = 2132018324;
	public static int id7f140495 = 2132018325;
	public static int id7f140496 = 2132018326;
	public static int id7f140497 = 2132018327;
	public static int id7f140498 = 2132018328;
	public static int id7f140499 = 2132018329;
	public static int id7f14049b = 2132018331;
	public static int id7f14049d = 2132018333;
	/**
	 * Eight more consecutive values follow, 2132018337 to 2132018344.
	 */
	public static int id7f1404a1 = 2132018337;
	public static int id7f1404a2 = 2132018338;
	public static int id7f1404a3 = 2132018339;
	public static int id7f1404a4 = 2132018340;
	public static int id7f1404a5 = 2132018341;
	public static int id7f1404a6 = 2132018342;
	public static int id7f1404a7 = 2132018343;
	public static int id7f1404a8 = 2132018344;
	public static int id7f1404e1 = 2132018401;
	/**
	 * Largest value, 2132018536, written 0x7f140568 in hexadecimal.
	 */
	public static int id7f140568 = 2132018536;

}
