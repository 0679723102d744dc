/*
 * Rounds a Size down to multiples of the given alignments, e.g. 1080 with 16 becomes 1072; a zero
 * alignment throws ArithmeticException.
 */
package media.util;

import android.util.Size;

import kotlin.jvm.internal.Intrinsics;

public abstract class SizeAlignmentKt {
    public static final Size alignSize(Size size, int widthAlignment, int heightAlignment) {
        Intrinsics.checkNotNullParameter(size, "<this>");
        return new Size(size.getWidth() - (size.getWidth() % widthAlignment), size.getHeight() - (size.getHeight() % heightAlignment));
    }
}
