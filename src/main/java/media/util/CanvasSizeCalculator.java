/*
 * Fits an export size to a canvas aspect ratio: it flips the export to the ratio's orientation,
 * shrinks one side so width over height matches the ratio, then rounds both sides down to codec
 * alignment multiples via alignSize.
 */
package media.util;

import kotlin.Pair;

import android.util.Size;

import kotlin.jvm.internal.Intrinsics;

public final class CanvasSizeCalculator {
    public static final CanvasSizeCalculator INSTANCE = new CanvasSizeCalculator();

    public final Size calculateExportSize(Pair canvasRatio, Size exportSize, Size mediaCodecAlignment) {
        Intrinsics.checkNotNullParameter(canvasRatio, "canvasRatio");
        Intrinsics.checkNotNullParameter(exportSize, "exportSize");
        Intrinsics.checkNotNullParameter(mediaCodecAlignment, "mediaCodecAlignment");
        // turn the export size to the orientation of the canvas
        if ((((Number) canvasRatio.getFirst()).floatValue() > ((Number) canvasRatio.getSecond()).floatValue() && exportSize.getWidth() < exportSize.getHeight()) || (((Number) canvasRatio.getFirst()).floatValue() < ((Number) canvasRatio.getSecond()).floatValue() && exportSize.getWidth() > exportSize.getHeight())) {
            exportSize = new Size(exportSize.getHeight(), exportSize.getWidth());
        }
        // width is the ratio's second term scaled by export width over height, and height is the
        // first term scaled by height over width; each is compared against the other ratio term
        // below.
        float width = ((Number) canvasRatio.getSecond()).floatValue() * exportSize.getWidth() / exportSize.getHeight();
        float height = ((Number) canvasRatio.getFirst()).floatValue() * exportSize.getHeight() / exportSize.getWidth();
        int targetWidth = exportSize.getWidth();
        int targetHeight = exportSize.getHeight();
        // This holds when getFirst()/getSecond() <= width/height: the export is at least as wide as the ratio, so
        // its height stays and the width shrinks.
        if (height <= ((Number) canvasRatio.getSecond()).floatValue()) {
            targetWidth = (int) ((targetHeight * ((Number) canvasRatio.getFirst()).floatValue()) / ((Number) canvasRatio.getSecond()).floatValue());
        } else if (width <= ((Number) canvasRatio.getFirst()).floatValue()) {
            targetHeight = (int) ((targetWidth * ((Number) canvasRatio.getSecond()).floatValue()) / ((Number) canvasRatio.getFirst()).floatValue());
        }
        // Example: ratio 16:9 with 1080x1920 flips to 1920x1080, needs no trim, and 16x16
        // alignment gives 1920x1072.
        return SizeAlignmentKt.alignSize(new Size(targetWidth, targetHeight), mediaCodecAlignment.getWidth(), mediaCodecAlignment.getHeight());
    }
}
