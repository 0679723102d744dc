/*
 * Twenty-five layout ids held in public, non-final static int fields separated by blank lines,
 * with values rising from 2131558501 to 2131558814. Any class may read them or overwrite them.
 */
package app.resources3;

public abstract class LayoutIds {

	public static int id7f0d0065 = 2131558501;

	public static int id7f0d0068 = 2131558504;

	public static int id7f0d0069 = 2131558505;

	public static int id7f0d0070 = 2131558512;

	public static int id7f0d0071 = 2131558513;

	public static int id7f0d0072 = 2131558514;

	/**
	 * Values jump from 2131558514 to 2131558772, a gap of 258 that equals 0x174 minus 0x72.
	 */
	public static int id7f0d0174 = 2131558772;

	public static int id7f0d0175 = 2131558773;

	public static int id7f0d0176 = 2131558774;

	public static int id7f0d0178 = 2131558776;

	public static int id7f0d0179 = 2131558777;

	public static int id7f0d017a = 2131558778;

	public static int id7f0d0185 = 2131558789;

	public static int id7f0d0186 = 2131558790;

	public static int id7f0d0187 = 2131558791;

	public static int id7f0d0189 = 2131558793;

	public static int id7f0d018b = 2131558795;

	public static int id7f0d018e = 2131558798;

	public static int id7f0d018f = 2131558799;

	public static int id7f0d0194 = 2131558804;

	public static int id7f0d0195 = 2131558805;

	public static int id7f0d019b = 2131558811;

	public static int id7f0d019c = 2131558812;

	public static int id7f0d019d = 2131558813;

	public static int id7f0d019e = 2131558814;

}
