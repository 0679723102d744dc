package sticker.sync

import app.beauty.FaceBeautyController

/**
 * Touch on the preview for stickers that react to it (touch effects).
 */
class StickerPreviewUseCase(
    private val faceBeautyController: FaceBeautyController
) {
    /**
     * Whether the sticker shown now reacts to touch.
     */
    fun isTouchSticker(): Boolean = faceBeautyController.isTouchEffect()

    /**
     * Passes a finger down or up to a touch sticker; other stickers ignore it.
     */
    operator fun invoke(isMouseDown: Boolean) {
        faceBeautyController.setMouseDown(isMouseDown)
    }

    /**
     * Clears what the touches drew.
     */
    fun reset() {
        faceBeautyController.resetTouchState()
    }
}
