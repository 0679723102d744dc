package sticker

/**
 * A sticker the camera can have selected: a list entry (StickerItem2), or a sticker whose effect
 * file is on the device and can be rendered (StickerItem).
 */
sealed interface StickerBase
