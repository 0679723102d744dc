package image.source;

import pi.Intrinsics;

public abstract class ByteArraySourceFactoryKt {
    /**
     * The companion is only the call receiver; the array is passed on as is.
     */
    public static final ByteArrayImageSource byteArraySource(ImageSource.Companion companion, byte[] byteArray) {
        Intrinsics.g(companion, "<this>");
        Intrinsics.g(byteArray, "byteArray");
        return new ByteArrayImageSource(byteArray);
    }
}
