package fenvaro.gallery.data.structure.bean;

/**
 * A photo of the gallery.
 */
public class ImageItem extends MediaItem {
}
