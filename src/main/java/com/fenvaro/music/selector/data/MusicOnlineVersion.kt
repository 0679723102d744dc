package com.fenvaro.music.selector.data

/**
 * The small version file served beside a catalogue (online_music_version.json,
 * audio_effect_version.json): a catalogue is fetched again only when its versionCode differs.
 */
data class MusicOnlineVersion(
    val versionCode: Float = 0f,
)
