/*
 * Adds a byteArraySource factory on the ImageSource companion that null-checks the array and wraps
 * it, without copying, in a ByteArrayImageSource.
 */
package image.source;

import kotlin.jvm.internal.Intrinsics;

public abstract class ByteArraySourceFactoryKt {
    public static final ByteArrayImageSource byteArraySource(ImageSource.Companion companion, byte[] byteArray) {
        Intrinsics.checkNotNullParameter(companion, "<this>");
        Intrinsics.checkNotNullParameter(byteArray, "byteArray");
        return new ByteArrayImageSource(byteArray);
    }
}
