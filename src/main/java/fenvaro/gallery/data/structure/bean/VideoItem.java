package fenvaro.gallery.data.structure.bean;

/**
 * A video of the gallery, with its length.
 */
public class VideoItem extends MediaItem {
    /** Milliseconds. */
    public long duration;
}
