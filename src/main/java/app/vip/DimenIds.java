/*
 * Holds dimension id values as public static int fields. Because the fields are not final, they
 * are not compile-time constants: readers fetch the current value at run time, and any code can
 * reassign one.
 */
package app.vip;

public abstract class DimenIds {
   public static int dimen7f140354 = 2132018004;
   public static int dimen7f140355 = 2132018005;
   public static int dimen7f140356 = 2132018006;
   public static int dimen7f140357 = 2132018007;
   public static int dimen7f140361 = 2132018017;
   public static int dimen7f140362 = 2132018018;
   public static int dimen7f140364 = 2132018020;
   public static int dimen7f140365 = 2132018021;
   public static int dimen7f140366 = 2132018022;
   public static int dimen7f140367 = 2132018023;
   public static int dimen7f140368 = 2132018024;
   public static int dimen7f140369 = 2132018025;
   public static int dimen7f14036a = 2132018026;
   public static int dimen7f14036b = 2132018027;
   public static int dimen7f14036c = 2132018028;
}
