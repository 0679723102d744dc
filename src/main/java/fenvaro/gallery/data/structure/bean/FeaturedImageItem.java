package fenvaro.gallery.data.structure.bean;

/**
 * A photo that the gallery shows among its featured (highlighted) items.
 */
public class FeaturedImageItem extends ImageItem {
}
