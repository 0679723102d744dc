/*
 * Represents a width:height pair whose equality is decided by the float quotient width / height,
 * not by the two integers. equals and hashCode both go through getRatioValue, so 2:4 and 1:2 are
 * equal and hash alike, while toString still prints the numbers as stored. The nested Companion
 * returns the shared preset instances and builds reduced ratios in of, using its recursive gcd.
 * ORIGINAL is built as 0:-1, so its ratio value is 0 divided by -1.
 */
package app.camera.ratio;

public final class AspectRatio {
   public static final AspectRatio.Companion Companion = new AspectRatio.Companion();
   public static final AspectRatio ORIGINAL;
   public static final AspectRatio RATIO_1_1;
   public static final AspectRatio RATIO_1_2;
   public static final AspectRatio RATIO_2_1;
   public static final AspectRatio RATIO_2_3;
   public static final AspectRatio RATIO_3_2;
   public static final AspectRatio RATIO_3_4;
   public static final AspectRatio RATIO_4_3;
   public static final AspectRatio RATIO_4_5;
   public static final AspectRatio RATIO_5_4;
   public static final AspectRatio RATIO_9_16;
   public static final AspectRatio RATIO_16_9;
   public final int height;
   public final int width;

   public AspectRatio(int width, int height) {
      this.width = width;
      this.height = height;
   }

   public final int getHeight() {
      return this.height;
   }

   /**
    * This is float division, so a height of 0 gives Infinity, and 0:0 gives NaN.
    */
   public final float getRatioValue() {
      return (float)this.width / (float)this.height;
   }

   public final int getWidth() {
      return this.width;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AspectRatio)) {
         return false;
      } else {
         // The exact float comparison makes 16:9 equal to 32:18. A NaN ratio never equals another
         // instance; only the identity check above matches it.
         return this.getRatioValue() == ((AspectRatio)other).getRatioValue();
      }
   }

   @Override
   public int hashCode() {
      // This hashes the same float that equals compares, so ratios that are equal by value get
      // equal hashes.
      return Float.hashCode(this.getRatioValue());
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      // The stored numbers are printed without reduction, so new AspectRatio(32, 18) prints
      // "32:18".
      builder.append(this.width);
      builder.append(':');
      builder.append(this.height);
      return builder.toString();
   }

   static {
      ORIGINAL = new AspectRatio(0, -1);
      RATIO_1_1 = new AspectRatio(1, 1);
      RATIO_1_2 = new AspectRatio(1, 2);
      RATIO_2_1 = new AspectRatio(2, 1);
      RATIO_2_3 = new AspectRatio(2, 3);
      RATIO_3_2 = new AspectRatio(3, 2);
      RATIO_3_4 = new AspectRatio(3, 4);
      RATIO_4_3 = new AspectRatio(4, 3);
      RATIO_4_5 = new AspectRatio(4, 5);
      RATIO_5_4 = new AspectRatio(5, 4);
      RATIO_9_16 = new AspectRatio(9, 16);
      RATIO_16_9 = new AspectRatio(16, 9);
   }

   public static final class Companion {
      public Companion() {
      }

      /**
       * Euclid's method, by recursion. For example, gcd(1920, 1080) goes to gcd(1080, 840), then
       * gcd(840, 240), then gcd(240, 120), then gcd(120, 0), which returns 120. Because Java's %
       * keeps the sign of the dividend, negative inputs can give a negative result. gcd(0, 0)
       * returns 0.
       */
      public final int gcd(int first, int second) {
         int result;
         if (second != 0) {
            result = this.gcd(second, first % second);
         } else {
            result = first;
         }

         return result;
      }

      public final AspectRatio getRatio16x9() {
         return AspectRatio.RATIO_16_9;
      }

      public final AspectRatio getRatio1x1() {
         return AspectRatio.RATIO_1_1;
      }

      public final AspectRatio getRatio1x2() {
         return AspectRatio.RATIO_1_2;
      }

      public final AspectRatio getRatio2x1() {
         return AspectRatio.RATIO_2_1;
      }

      public final AspectRatio getRatio2x3() {
         return AspectRatio.RATIO_2_3;
      }

      public final AspectRatio getRatio3x2() {
         return AspectRatio.RATIO_3_2;
      }

      public final AspectRatio getRatio3x4() {
         return AspectRatio.RATIO_3_4;
      }

      public final AspectRatio getRatio4x3() {
         return AspectRatio.RATIO_4_3;
      }

      public final AspectRatio getRatio9x16() {
         return AspectRatio.RATIO_9_16;
      }

      public final AspectRatio getRatioOriginal() {
         return AspectRatio.ORIGINAL;
      }

      // Reduces width:height by their greatest common divisor.
      public final AspectRatio of(int width, int height) {
         // For example, of(1920, 1080) divides both by 120 and returns 16:9. of(0, 0) gets a
         // divisor of 0, so the integer division throws ArithmeticException.
         int divisor = this.gcd(width, height);
         return new AspectRatio(width / divisor, height / divisor);
      }
   }
}
