package media.util;

import Zh.r_2;

import android.util.Size;

import pi.Intrinsics;

public final class CanvasSizeCalculator {
    public static final CanvasSizeCalculator INSTANCE = new CanvasSizeCalculator();

    /**
     * Fits canvasRatio inside exportSize by keeping one export side and shrinking the other, then
     * rounds both down to the codec alignment. Example: c()=16, d()=9, export 1920x1920, alignment
     * 16x16 gives 1920x1080, aligned to 1920x1072.
     */
    public final Size calculateExportSize(r_2 canvasRatio, Size exportSize, Size mediaCodecAlignment) {
        Intrinsics.g(canvasRatio, "canvasRatio");
        Intrinsics.g(exportSize, "exportSize");
        Intrinsics.g(mediaCodecAlignment, "mediaCodecAlignment");
        // turn the export size to the orientation of the canvas
        if ((((Number) canvasRatio.c()).floatValue() > ((Number) canvasRatio.d()).floatValue() && exportSize.getWidth() < exportSize.getHeight()) || (((Number) canvasRatio.c()).floatValue() < ((Number) canvasRatio.d()).floatValue() && exportSize.getWidth() > exportSize.getHeight())) {
            exportSize = new Size(exportSize.getHeight(), exportSize.getWidth());
        }
        float width = ((Number) canvasRatio.d()).floatValue() * exportSize.getWidth() / exportSize.getHeight();
        float height = ((Number) canvasRatio.c()).floatValue() * exportSize.getHeight() / exportSize.getWidth();
        int targetWidth = exportSize.getWidth();
        int targetHeight = exportSize.getHeight();
        // This holds when c()/d() <= width/height: the export is at least as wide as the ratio, so
        // its height stays and the width shrinks.
        if (height <= ((Number) canvasRatio.d()).floatValue()) {
            targetWidth = (int) ((targetHeight * ((Number) canvasRatio.c()).floatValue()) / ((Number) canvasRatio.d()).floatValue());
        } else if (width <= ((Number) canvasRatio.c()).floatValue()) {
            targetHeight = (int) ((targetWidth * ((Number) canvasRatio.d()).floatValue()) / ((Number) canvasRatio.c()).floatValue());
        }
        return SizeAlignmentKt.alignSize(new Size(targetWidth, targetHeight), mediaCodecAlignment.getWidth(), mediaCodecAlignment.getHeight());
    }
}
