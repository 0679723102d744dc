package app.makeup.look

import java.io.File

/**
 * Turns a texture path written in a look (for example "lip/lip_moist") into the render kit's
 * bundle path that FaceMakeupController's tex_ setters take: relative paths lie under the light
 * makeup folder of the assets, and every texture is a ".bundle". Absolute paths (bundles
 * downloaded to the device) keep their folder.
 */
object TextureResolver {
    private const val TEXTURE_DIR = "light_makeup"
    private const val BUNDLE_SUFFIX = ".bundle"

    fun resolve(path: String): String {
        val bundle = if (path.endsWith(BUNDLE_SUFFIX)) path else path + BUNDLE_SUFFIX
        return if (File(bundle).isAbsolute || bundle.startsWith(TEXTURE_DIR + File.separator)) bundle
        else TEXTURE_DIR + File.separator + bundle
    }
}
