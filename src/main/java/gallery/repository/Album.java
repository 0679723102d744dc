package gallery.repository;

import fenvaro.gallery.data.structure.bean.MediaItem;

/**
 * One MediaStore bucket (a folder of photos and videos): its newest item is the cover.
 */
public final class Album {
    public final String bucketId;
    public final String name;
    public final String folderPath;
    public final MediaItem cover;
    public final int count;

    public Album(String bucketId, String name, String folderPath, MediaItem cover, int count) {
        this.bucketId = bucketId;
        this.name = name;
        this.folderPath = folderPath;
        this.cover = cover;
        this.count = count;
    }
}
