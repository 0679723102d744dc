package image.source;

import Ak.G_2;
import Ak.x_2;

import image.util.DefaultFileSystemKt;

import pi.Intrinsics;

/**
 * Image source backed by a path on the default file system.
 */
public final class FileImageSource implements ImageSource {
    public final x_2 path;
    public final String key;

    public FileImageSource(x_2 path) {
        Intrinsics.g(path, "path");
        this.path = path;
        this.key = "file://" + path;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public G_2 openSource() {
        // Opens a new source on each call.
        return DefaultFileSystemKt.defaultFileSystem().d(this.path);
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
        return Intrinsics.b(this.path, ((FileImageSource) obj).path);
    }
}
