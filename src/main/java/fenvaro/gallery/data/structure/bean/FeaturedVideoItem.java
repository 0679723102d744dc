package fenvaro.gallery.data.structure.bean;

/**
 * A video that the gallery shows among its featured (highlighted) items.
 */
public class FeaturedVideoItem extends VideoItem {
}
