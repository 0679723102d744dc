/*
 * Holds color id values as public static int fields; they are not final, so Java does not inline
 * them into callers.
 */
package app.vip;

public abstract class ColorIds {
   public static int color7f0d0001 = 2131558401;
   public static int color7f0d0002 = 2131558402;
   public static int color7f0d0003 = 2131558403;
   public static int color7f0d0004 = 2131558404;
   public static int color7f0d0005 = 2131558405;
   public static int color7f0d0006 = 2131558406;
   public static int color7f0d000b = 2131558411;
}
