/*
 * Fits a canvas aspect ratio into a requested export size and rounds the result down to the
 * alignment held in ExportDefaults.
 */
package app.editor2;

import kotlin.Pair;

import android.util.Size;

import app.util.SizeUtils;

public final class ExportSizeCalculator {
   public static final ExportSizeCalculator instance = new ExportSizeCalculator();

   /**
    * Returns the largest size with ratio first:second that fits inside exportSize, then floors it to
    * ExportDefaults alignment. Ratio 4:3 with 1920x1080 gives 1440x1080.
    */
   public final Size calculateExportSize(Pair canvasRatio, Size exportSize) {
      // Swap the export size so its orientation matches the canvas ratio
      if (((Number)canvasRatio.getFirst()).floatValue() > ((Number)canvasRatio.getSecond()).floatValue() && exportSize.getWidth() < exportSize.getHeight() || ((Number)canvasRatio.getFirst()).floatValue() < ((Number)canvasRatio.getSecond()).floatValue() && exportSize.getWidth() > exportSize.getHeight()) {
         // E.g. ratio 9:16 with 1920x1080 is swapped to 1080x1920, and the fit below then keeps
         // 1080x1920.
         exportSize = new Size(exportSize.getHeight(), exportSize.getWidth());
      }

      float width = (float)exportSize.getWidth();
      float height = (float)exportSize.getHeight();
      float ratioHeight = ((Number)canvasRatio.getSecond()).floatValue();
      // Keep the height and derive the width when the size is wider than the ratio; otherwise keep
      // the width, e.g. 16:9 with 1600x1200 gives 1600x900.
      if ((float)exportSize.getHeight() * ((Number)canvasRatio.getFirst()).floatValue() / (float)exportSize.getWidth() <= ((Number)canvasRatio.getSecond()).floatValue()) {
         exportSize = new Size((int)((float)exportSize.getHeight() * ((Number)canvasRatio.getFirst()).floatValue() / ((Number)canvasRatio.getSecond()).floatValue()), exportSize.getHeight());
      } else if (width * ratioHeight / height <= ((Number)canvasRatio.getFirst()).floatValue()) {
         exportSize = new Size(exportSize.getWidth(), (int)((float)exportSize.getWidth() * ((Number)canvasRatio.getSecond()).floatValue() / ((Number)canvasRatio.getFirst()).floatValue()));
      } else {
         // With all values positive one of the two tests above always holds, since both failing
         // would need first*second to exceed second*first, so this copy is reached only when some
         // value is not positive or is NaN.
         exportSize = new Size(exportSize.getWidth(), exportSize.getHeight());
      }

      ExportDefaults.Companion defaults = ExportDefaults.Companion;
      return SizeUtils.floorToMultiple(exportSize, defaults.getAlignWidth(), defaults.getAlignHeight());
   }
}
