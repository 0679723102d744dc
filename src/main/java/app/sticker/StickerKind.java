package app.sticker;

/**
 * What a page of the sticker panel holds: a static sticker group of the download database, or a
 * live (animated) sticker group.
 */
public enum StickerKind {
    Static,
    Live
}
