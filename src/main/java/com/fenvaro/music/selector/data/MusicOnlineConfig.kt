package com.fenvaro.music.selector.data

/**
 * The online music catalogue as online_music.json holds it: its version, the groups, every track,
 * and the ids of the "hot" and "new" lists in their display order.
 */
data class MusicOnlineConfig(
    val versionCode: Float = 0f,
    val groups: List<MusicOnlineGroup> = emptyList(),
    val music: List<MusicOnline> = emptyList(),
    val hot: List<Int>? = null,
    val new: List<Int>? = null,
)
