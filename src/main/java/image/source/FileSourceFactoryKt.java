package image.source;

import Ak.x_2;

import pi.Intrinsics;

public abstract class FileSourceFactoryKt {
    /**
     * The companion only enables the call form; the path goes through unchanged.
     */
    public static final FileImageSource fileSource(ImageSource.Companion receiver, x_2 path) {
        Intrinsics.g(receiver, "<this>");
        Intrinsics.g(path, "path");
        return new FileImageSource(path);
    }
}
