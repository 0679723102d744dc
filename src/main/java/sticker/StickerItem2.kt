package sticker

/**
 * A sticker as the home sticker list and the camera show it: id (the special id "bs" is the
 * size-limited sticker), the image to load, its download status code and an optional description.
 */
data class StickerItem2(
    val id: String,
    val imagePath: String,
    val status: Int,
    val description: String = ""
) : StickerBase
