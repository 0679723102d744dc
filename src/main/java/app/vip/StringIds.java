package app.vip;

public abstract class StringIds {
   /**
    * Each name ends with its value in hex, e.g. 0x7F050006 is 2131034118.
    */
   public static int string7f050006 = 2131034118;
   public static int string7f050007 = 2131034119;
}
