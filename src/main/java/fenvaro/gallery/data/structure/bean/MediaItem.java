package fenvaro.gallery.data.structure.bean;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * One photo or video of the device gallery, as read from MediaStore. The field names follow the
 * MediaStore columns they come from ({@code _id}, {@code _display_name}, {@code date_modified}).
 */
public class MediaItem {
    public long id;
    public String path;
    public String displayName;
    public String mimeType;
    /** Seconds since the epoch, as MediaStore stores it. */
    public long dateModified;
    public long size;
    public int width;
    public int height;
    public String bucketId;
    public String bucketName;
    /** In the gallery's trash; hidden from the normal lists. */
    public boolean recycled;
    public boolean isPrivate;

    public boolean isVideo() {
        return mimeType != null && mimeType.startsWith("video");
    }

    /**
     * The content URI of a MediaStore row, or a file URI for an item that has no row (id 0).
     */
    public Uri getUri() {
        if (id > 0) {
            Uri base = isVideo() ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            return ContentUris.withAppendedId(base, id);
        }
        return path == null ? Uri.EMPTY : Uri.fromFile(new File(path));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MediaItem)) return false;
        MediaItem other = (MediaItem) o;
        return id == other.id && (path == null ? other.path == null : path.equals(other.path));
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id) * 31 + (path == null ? 0 : path.hashCode());
    }
}
