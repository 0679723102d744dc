/*
 * Holds layout id values as public static int fields on an abstract class, listed in ascending
 * value order. The fields are not final, so they are not compile-time constants. A switch cannot
 * use them as case labels, and callers read the current value at run time instead of a copy fixed
 * when they were compiled. Any code in the process can also reassign one, and every later reader
 * then sees the new value.
 */
package app.vip;

public abstract class LayoutIds {
   public static int layout7f0a003b = 2131361851;
   public static int layout7f0a003c = 2131361852;
   public static int layout7f0a003d = 2131361853;
   public static int layout7f0a003e = 2131361854;
   public static int layout7f0a003f = 2131361855;
   public static int layout7f0a0040 = 2131361856;
   public static int layout7f0a0041 = 2131361857;
   public static int layout7f0a0042 = 2131361858;
   public static int layout7f0a0043 = 2131361859;
   public static int layout7f0a0044 = 2131361860;
   public static int layout7f0a0045 = 2131361861;
   public static int layout7f0a0047 = 2131361863;
   public static int layout7f0a0048 = 2131361864;
   public static int layout7f0a0049 = 2131361865;
   public static int layout7f0a004a = 2131361866;
   public static int layout7f0a004b = 2131361867;
   public static int layout7f0a004c = 2131361868;
   public static int layout7f0a004e = 2131361870;
   public static int layout7f0a004f = 2131361871;
   public static int layout7f0a0050 = 2131361872;
   public static int layout7f0a0051 = 2131361873;
   public static int layout7f0a0052 = 2131361874;
   public static int layout7f0a0053 = 2131361875;
   public static int layout7f0a0054 = 2131361876;
   public static int layout7f0a0055 = 2131361877;
   public static int layout7f0a0056 = 2131361878;
   public static int layout7f0a0057 = 2131361879;
   public static int layout7f0a0058 = 2131361880;
   public static int layout7f0a005b = 2131361883;
   public static int layout7f0a005c = 2131361884;
   public static int layout7f0a005d = 2131361885;
   public static int layout7f0a005e = 2131361886;
   public static int layout7f0a005f = 2131361887;
   public static int layout7f0a0061 = 2131361889;
   public static int layout7f0a0062 = 2131361890;
   public static int layout7f0a0063 = 2131361891;
   /**
    * Adding a field here needs no other change in this class, since nothing enumerates or
    * validates the values.
    */
   public static int layout7f0a0064 = 2131361892;
}
