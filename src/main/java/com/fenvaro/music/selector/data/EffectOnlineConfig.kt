package com.fenvaro.music.selector.data

/** The audio-effect catalogue as audio_effect.json holds it: version, groups and effects. */
data class EffectOnlineConfig(
    val versionCode: Float = 0f,
    val groups: List<EffectOnlineGroup> = emptyList(),
    val audios: List<EffectOnline> = emptyList(),
)
