/*
 * Holds the export alignment, 2 by 2, in mutable static fields; the Companion getters read them
 * each time, so changes apply to later export size calculations.
 */
package app.editor2;

public abstract class ExportDefaults {
   public static final ExportDefaults.Companion Companion = new ExportDefaults.Companion();
   public static int alignHeight = 2;
   public static int alignWidth = 2;

   public static final class Companion {
      public Companion() {
      }

      public final int getAlignHeight() {
         return ExportDefaults.alignHeight;
      }

      public final int getAlignWidth() {
         return ExportDefaults.alignWidth;
      }
   }
}
