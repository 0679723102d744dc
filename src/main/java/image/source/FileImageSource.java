/*
 * Reads image bytes from a file path through the default okio file system; the key is the path
 * behind a file scheme prefix, and equality and hashing follow the path alone.
 */
package image.source;

import okio.Source;
import okio.Path;

import image.util.DefaultFileSystemKt;

import kotlin.jvm.internal.Intrinsics;

public final class FileImageSource implements ImageSource {
    public final Path path;
    public final String key;

    public FileImageSource(Path path) {
        Intrinsics.checkNotNullParameter(path, "path");
        this.path = path;
        this.key = "file://" + path;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public Source openSource() {
        // Opens a new Source on each call; a missing or unreadable file fails here, not at
        // construction, and the caller closes the result.
        return DefaultFileSystemKt.defaultFileSystem().source(this.path);
    }

    @Override
    public String toString() {
        return "FileImageSource('" + this.path + "')";
    }

    @Override
    public int hashCode() {
        return this.path.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || FileImageSource.class != obj.getClass()) {
            return false;
        }
        return Intrinsics.areEqual(this.path, ((FileImageSource) obj).path);
    }
}
