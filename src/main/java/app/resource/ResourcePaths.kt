package app.resource

/**
 * Where the render kit finds its bundles (AI models under model/, graphics/, light_makeup/,
 * effect/): they ship in the app's assets, and the kit takes their paths relative to the assets
 * root.
 */
object ResourcePaths {
    /** The assets root, the empty prefix of a bundle path. */
    private const val ASSETS_ROOT = ""

    fun rootPath(): String = ASSETS_ROOT
}
