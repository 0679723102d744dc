package sticker.sync

import app.beauty.FaceBeautyController

/**
 * Takes the current sticker effect off the live render.
 */
class RemoveStickerUseCase(
    private val faceBeautyController: FaceBeautyController
) {
    operator fun invoke() {
        faceBeautyController.applyEffect(null)
    }
}
