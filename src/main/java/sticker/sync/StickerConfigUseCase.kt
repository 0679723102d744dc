package sticker.sync

import app.beauty.BeautyConfig

/**
 * The render kit's resource folder, under which sticker bundles are loaded.
 */
class StickerConfigUseCase(
    private val beautyConfig: BeautyConfig
) {
    operator fun invoke(): String = beautyConfig.stickerPath
}
