package app.music.online

/** Where an online track or effect stands locally: not downloaded, downloading, or on disk. */
enum class MusicItemStatus {
    NO_CACHE,
    DOWNLOADING,
    CACHED,
}
