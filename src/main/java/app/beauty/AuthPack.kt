package app.beauty

/**
 * The render kit's licence pack, handed to its registration (sa.d_2.c). The app holds no vendor
 * licence, so the pack is empty and the registration refuses it; no key is made here.
 */
object AuthPack {
    private val EMPTY = ByteArray(0)

    /** A copy of the licence pack: empty. */
    @JvmStatic
    fun A(): ByteArray = EMPTY.copyOf()
}
