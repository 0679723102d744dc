/*
 * Picks a power-of-two BitmapFactory sample size from the outHeight and outWidth already decoded
 * into options.
 */
package app.util;

import kotlin.Pair;
import kotlin.TuplesKt;

import android.graphics.BitmapFactory;

import kotlin.jvm.internal.Intrinsics;

public abstract class BitmapDecodeUtils {

    public static final int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        Intrinsics.checkNotNullParameter(options, "<this>");
        Pair dimensions = TuplesKt.to(options.outHeight, options.outWidth);
        int height = ((Number) dimensions.component1()).intValue();
        int width = ((Number) dimensions.component2()).intValue();
        int inSampleSize = 1;

        // An image that fits within both requested sides keeps a sample size of 1.
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;

            // Example: 4000 wide by 3000 high with a 1000 by 1000 request has halves of 2000 and
            // 1500, so 1 doubles to 2, then 750 fails and 2 is returned.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
