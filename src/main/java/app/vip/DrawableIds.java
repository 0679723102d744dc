/*
 * Holds drawable id values as mutable public static int fields on an abstract class.
 */
package app.vip;

public abstract class DrawableIds {
   public static int drawable7f080085 = 2131230853;
   public static int drawable7f080086 = 2131230854;
   public static int drawable7f080087 = 2131230855;
   public static int drawable7f08008b = 2131230859;
   public static int drawable7f08008c = 2131230860;
}
