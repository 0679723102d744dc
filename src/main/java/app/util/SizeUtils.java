/*
 * Rounds a Size's width and height down to multiples. For example, 1923 by 1081 with 16 and 2
 * gives 1920 by 1080. A multiple of zero throws ArithmeticException.
 */
package app.util;

import android.util.Size;

import kotlin.jvm.internal.Intrinsics;

public abstract class SizeUtils {

    public static final Size floorToMultiple(Size size, int widthMultiple, int heightMultiple) {
        Intrinsics.checkNotNullParameter(size, "<this>");
        return new Size(
                size.getWidth() - (size.getWidth() % widthMultiple),
                size.getHeight() - (size.getHeight() % heightMultiple)
        );
    }
}
