package app.editor2;

import Zh.r_2;

import android.util.Size;

import app.util.SizeUtils;

public final class ExportSizeCalculator {
   public static final ExportSizeCalculator instance = new ExportSizeCalculator();

   /**
    * Returns the largest size with ratio c():d() that fits inside exportSize, then floors it to
    * ExportDefaults alignment. Ratio 4:3 with 1920x1080 gives 1440x1080.
    */
   public final Size calculateExportSize(r_2 canvasRatio, Size exportSize) {
      // Swap the export size so its orientation matches the canvas ratio
      if (((Number)canvasRatio.c()).floatValue() > ((Number)canvasRatio.d()).floatValue() && exportSize.getWidth() < exportSize.getHeight() || ((Number)canvasRatio.c()).floatValue() < ((Number)canvasRatio.d()).floatValue() && exportSize.getWidth() > exportSize.getHeight()) {
         exportSize = new Size(exportSize.getHeight(), exportSize.getWidth());
      }

      float width = (float)exportSize.getWidth();
      float height = (float)exportSize.getHeight();
      float ratioHeight = ((Number)canvasRatio.d()).floatValue();
      // Keeps the height and narrows the width when the width has room; otherwise keeps the width
      // and shortens the height. The last branch only catches float rounding.
      if ((float)exportSize.getHeight() * ((Number)canvasRatio.c()).floatValue() / (float)exportSize.getWidth() <= ((Number)canvasRatio.d()).floatValue()) {
         exportSize = new Size((int)((float)exportSize.getHeight() * ((Number)canvasRatio.c()).floatValue() / ((Number)canvasRatio.d()).floatValue()), exportSize.getHeight());
      } else if (width * ratioHeight / height <= ((Number)canvasRatio.c()).floatValue()) {
         exportSize = new Size(exportSize.getWidth(), (int)((float)exportSize.getWidth() * ((Number)canvasRatio.d()).floatValue() / ((Number)canvasRatio.c()).floatValue()));
      } else {
         exportSize = new Size(exportSize.getWidth(), exportSize.getHeight());
      }

      ExportDefaults.Companion defaults = ExportDefaults.Companion;
      return SizeUtils.floorToMultiple(exportSize, defaults.getAlignWidth(), defaults.getAlignHeight());
   }
}
