/*
 * Adds a fileSource factory on the ImageSource companion that null-checks an okio Path and returns
 * a FileImageSource for it.
 */
package image.source;

import okio.Path;

import kotlin.jvm.internal.Intrinsics;

public abstract class FileSourceFactoryKt {
    public static final FileImageSource fileSource(ImageSource.Companion receiver, Path path) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Intrinsics.checkNotNullParameter(path, "path");
        return new FileImageSource(path);
    }
}
