package sticker

/** A sticker ready to render: its id and the effect file on the device that the render kit loads. */
data class StickerItem(val id: String, val filePath: String) : StickerBase
