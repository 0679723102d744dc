package sticker.sync

import app.beauty.FaceBeautyController
import app.params.EffectParams

/**
 * Puts a sticker effect on the live render; it replaces the effect shown before.
 */
class ApplyStickerUseCase(
    private val faceBeautyController: FaceBeautyController
) {
    operator fun invoke(effectParams: EffectParams) {
        faceBeautyController.applyEffect(effectParams)
    }
}
