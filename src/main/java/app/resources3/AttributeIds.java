/*
 * Publishes attribute ids as public static int fields and nothing else, so callers read a value by
 * name, for example AttributeIds.id7f04003a. None of the fields is final, so none is a
 * compile-time constant: each read fetches the field at run time, any class may reassign it, and
 * every later reader sees the new value.
 */
package app.resources3;

/**
 * Declared abstract, so it cannot be created with new; every member is static, so no instance is
 * needed.
 */
public abstract class AttributeIds {

	/**
	 * The digits after id match the value in hexadecimal: 2130968634 is 0x7f04003a. Keep that
	 * pairing when adding or changing an entry.
	 */
	public static int id7f04003a = 2130968634;
	public static int id7f04004c = 2130968652;
	public static int id7f040057 = 2130968663;
	public static int id7f040071 = 2130968689;
	public static int id7f040099 = 2130968729;
	public static int id7f04009c = 2130968732;
	public static int id7f04009e = 2130968734;
	public static int id7f0400e7 = 2130968807;
	public static int id7f0400fe = 2130968830;
	public static int id7f04010d = 2130968845;
	public static int id7f040111 = 2130968849;
	public static int id7f04014d = 2130968909;
	/**
	 * Neighbouring names hold neighbouring values: id7f040153 is 2130968915 and id7f040154 is one
	 * more, 2130968916.
	 */
	public static int id7f040153 = 2130968915;
	public static int id7f040154 = 2130968916;
	public static int id7f040156 = 2130968918;
	public static int id7f04015a = 2130968922;
	public static int id7f040168 = 2130968936;
	public static int id7f04016a = 2130968938;
	public static int id7f040171 = 2130968945;
	public static int id7f040178 = 2130968952;
	public static int id7f04017f = 2130968959;
	public static int id7f040181 = 2130968961;
	/**
	 * A jump in the names is matched by the same jump in the values: 0x238 minus 0x181 is 183, and
	 * 2130969144 minus 2130968961 is also 183.
	 */
	public static int id7f040238 = 2130969144;
	public static int id7f040250 = 2130969168;
	public static int id7f040251 = 2130969169;
	public static int id7f040252 = 2130969170;
	public static int id7f040257 = 2130969175;
	public static int id7f04028b = 2130969227;
	public static int id7f0402d0 = 2130969296;
	public static int id7f040389 = 2130969481;
	public static int id7f04038a = 2130969482;
	public static int id7f04044f = 2130969679;
	public static int id7f040454 = 2130969684;
	public static int id7f040455 = 2130969685;
	public static int id7f040458 = 2130969688;
	public static int id7f040462 = 2130969698;
	public static int id7f040463 = 2130969699;
	public static int id7f040468 = 2130969704;
	public static int id7f04046a = 2130969706;
	public static int id7f040472 = 2130969714;
	public static int id7f040474 = 2130969716;
	public static int id7f040478 = 2130969720;
	public static int id7f0404a3 = 2130969763;
	public static int id7f0404a6 = 2130969766;
	public static int id7f0404a7 = 2130969767;
	public static int id7f0404a9 = 2130969769;
	public static int id7f0404aa = 2130969770;
	public static int id7f0404ab = 2130969771;
	public static int id7f0404ac = 2130969772;
	public static int id7f0404ad = 2130969773;
	public static int id7f0404b1 = 2130969777;
	public static int id7f0404b2 = 2130969778;
	public static int id7f0404b3 = 2130969779;
	public static int id7f0404b5 = 2130969781;
	public static int id7f0404b8 = 2130969784;
	public static int id7f0404b9 = 2130969785;
	public static int id7f0404d8 = 2130969816;
	public static int id7f040551 = 2130969937;
	public static int id7f0405f2 = 2130970098;
	public static int id7f0405f6 = 2130970102;
	public static int id7f040614 = 2130970132;
	public static int id7f040615 = 2130970133;
	public static int id7f040616 = 2130970134;
	public static int id7f040617 = 2130970135;
	public static int id7f040618 = 2130970136;
	public static int id7f040619 = 2130970137;
	public static int id7f04061a = 2130970138;
	public static int id7f040659 = 2130970201;
	public static int id7f040668 = 2130970216;
	public static int id7f04067a = 2130970234;
	public static int id7f040687 = 2130970247;
	public static int id7f040698 = 2130970264;
	public static int id7f0406a3 = 2130970275;
	public static int id7f040703 = 2130970371;
	/**
	 * Last and largest entry, 2130970375 or 0x7f040707; from the top of the class down to here the
	 * values rise with every line.
	 */
	public static int id7f040707 = 2130970375;

}
