/*
 * Keeps the app's settings in one Preferences DataStore. Each setting is exposed as a Flow that
 * maps the current snapshot to a typed value with a default, and each has a suspend setter that
 * writes a single key through DataStore.edit. Readers and writers share only the dataStore and the
 * private key constants in the companion object. The final group of methods serves a second set of
 * names, either by delegating to the earlier flows and setters or through the generic read and
 * write helpers. The burst count can instead be held in an in-memory MutableStateFlow, and
 * setBurstCount chooses which on each call.
 */
package app.settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * The app's one settings file. The delegate keeps a single DataStore per process, as DataStore
 * requires.
 */
val Context.settingsDataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

/**
 * The primary constructor accepts any DataStore<Preferences>, so every key in the companion object
 * is read from and written to whichever store is passed in, not only the settings file.
 */
class SettingsRepository(
    private val dataStore: DataStore<Preferences>
) : AppSettings {
    /**
     * All getters and setters go through this single store, so a write to any key is visible to
     * every flow below.
     */
    constructor(context: Context) : this(context.settingsDataStore)

    // A new key object is built on each call, but Preferences keys compare by name. So this is the
    // same stored entry as LANGUAGE_CODE_KEY, and setLanguageCode, setLanguage and setTheme all
    // change what languageCodeFlow emits.
    private fun languageCodeKey() = stringPreferencesKey("language_code")
    // An unset entry reads as the empty string here, the same result languageCode gives through
    // its ?: "" fallback.
    val languageCodeFlow: Flow<String> = dataStore.data
        .map { prefs -> prefs[languageCodeKey()].orEmpty() }

    private fun defaultBooleanKey() = booleanPreferencesKey("default_boolean")
    // With nothing stored this reads true, so a collector cannot tell an unset key from a stored
    // true.
    val defaultBooleanFlow: Flow<Boolean> = dataStore.data
        .map { prefs ->
            prefs[defaultBooleanKey()] ?: true
        }

    private fun booleanSettingKey() =
        booleanPreferencesKey("boolean_setting")

    /**
     * 更新设置
     */
    suspend fun setBooleanSetting(value: Boolean) {
        // edit runs the block as one atomic read-modify-write and suspends until the new snapshot
        // is persisted. A failed write throws from this call rather than showing up in any flow.
        dataStore.edit { prefs -> prefs[booleanSettingKey()] = value }
    }

    // Falls back to 0 when unset, and language() returns this same flow object.
    override val cameraPreviewRatio: Flow<Int> = dataStore.data
        .map { preferences ->
            preferences[CAMERA_PREVIEW_RATIO_KEY] ?: 0
        }

    // catch only handles errors raised while reading upstream. On one it emits a single empty
    // Preferences and the flow then completes, so this collector gets no further updates. The
    // other flows here have no catch, so a read error reaches their collectors as an exception.
    override val dataStoreFlow: Flow<Preferences> = dataStore.data
        .catch { emit(emptyPreferences()) }

    override val cameraGuideline: Flow<Boolean> = dataStore.data
        .map { preferences ->
            preferences[CAMERA_GUIDELINE_KEY] ?: false
        }

    // Starts as null and is never written to disk, so in a new process it is null again until
    // setBurstCount stores a value in memory.
    private val _burstCountState = MutableStateFlow<Int?>(null)
    // Exposed only as Flow, so callers cannot assign it. Being a StateFlow, it replays the latest
    // value to each new collector and skips equal consecutive values.
    override val burstCountState: Flow<Int?> = _burstCountState

    override val timedBurstEnable: Flow<Boolean> = dataStore.data
        .map { preferences ->
            preferences[TIMED_BURST_ENABLE_KEY] ?: false
        }
    // Reads only the persisted count, so a count held in burstCountState never appears in this
    // flow.
    override val timedBurstCount: Flow<Int> = dataStore.data
        .map { preferences ->
            preferences[TIMED_BURST_COUNT_KEY] ?: 0
        }
    // Falls back to 1000 whenever no interval has been stored.
    override val timedBurstInterval: Flow<Int> = dataStore.data
        .map { preferences ->
            preferences[TIMED_BURST_INTERVAL_KEY] ?: 1000
        }

    override val countdownTimeFlowValue: Flow<Int> = dataStore.data
        .map { preferences ->
            preferences[COUNTDOWN_TIME_KEY] ?: 0
        }
    override val isHdPreview: Flow<Boolean> = dataStore.data
        .map { preferences ->
            preferences[IS_HD_PREVIEW_KEY] ?: false
        }

    // Defaults to true, as shutter sound, countdown sound, self flash light, first-time open app
    // and music filter mute also do. The other boolean settings in this block default to false.
    override val isTouchCapture: Flow<Boolean> = dataStore.data
        .map { preferences ->
            preferences[IS_TOUCH_CAPTURE_KEY] ?: true
        }

    override val isShutterSound: Flow<Boolean> = dataStore.data
        .map { preferences ->
            preferences[IS_SHUTTER_SOUND_KEY] ?: true
        }

    override val isCountdownSound: Flow<Boolean> = dataStore.data
        .map { preferences ->
            preferences[IS_COUNTDOWN_SOUND_KEY] ?: true
        }

    override val isFocusSound: Flow<Boolean> = dataStore.data
        .map { preferences ->
            preferences[IS_FOCUS_SOUND_KEY] ?: false
        }

    override val isSelfFlashLight: Flow<Boolean> = dataStore.data
        .map { preferences ->
            preferences[IS_SELF_FLASH_LIGHT_KEY] ?: true
        }
    override val isAutoSave: Flow<Boolean> = dataStore.data
        .map { preferences ->
            preferences[IS_AUTO_SAVE_KEY] ?: false
        }

    override val guidePageShowed: Flow<Boolean> = dataStore.data
        .map { preferences ->
            preferences[IS_GUIDE_PAGE_SHOWED_KEY] ?: false
        }

    // Because the default is true, a store with no entry reads as a first open until
    // setFirstTimeOpenApp(false) is written.
    override val isFirstTimeOpenApp: Flow<Boolean> = dataStore.data
        .map { preferences ->
            preferences[IS_FIRST_TIME_OPEN_APP_KEY] ?: true
        }

    // Falls back to 6000 when unset.
    override val videoDuration: Flow<Int> = dataStore.data
        .map { preferences ->
            preferences[VIDEO_DURATION_KEY] ?: 6000
        }

    override val firstTimeGoInCamera: Flow<Boolean> = dataStore.data
        .map { preferences ->
            preferences[IS_FIRST_TIME_GO_IN_CAMERA_KEY] ?: false
        }

    override val firstTimeClickLooks: Flow<Boolean> = dataStore.data
        .map { preferences ->
            preferences[IS_FIRST_TIME_CLICK_LOOKS_KEY] ?: false
        }

    override val firstTimeClickLookItem: Flow<Boolean> = dataStore.data
        .map { preferences ->
            preferences[IS_FIRST_TIME_CLICK_LOOK_ITEM_KEY] ?: false
        }

    // Reads the same entry as languageCodeFlow, and both give "" when it is absent, so the two
    // flows always emit equal strings.
    override val languageCode: Flow<String> = dataStore.data
        .map { preferences ->
            preferences[LANGUAGE_CODE_KEY] ?: ""
        }

    override val isLanguageChanged: Flow<Boolean> = dataStore.data
        .map { preferences ->
            preferences[IS_LANGUAGE_CHANGED_KEY] ?: false
        }

    // Read from applied_language_code, a separate entry that setLanguageCode, setLanguage and
    // setTheme leave untouched.
    val appliedLanguageCode: Flow<String> = dataStore.data
        .map { preferences ->
            preferences[APPLIED_LANGUAGE_CODE_KEY] ?: ""
        }

    // This flow and appliedLanguageCode are not overrides, so they are reachable only through a
    // SettingsRepository reference, not through AppSettings.
    val isVolumeKeyShooting: Flow<Boolean> = dataStore.data
        .map { preferences ->
            preferences[IS_VOLUME_KEY_SHOOTING_KEY] ?: false
        }

    override val isMusicFilterMute: Flow<Boolean> = dataStore.data
        .map { preferences ->
            preferences[IS_MUSIC_FILTER_MUTE_KEY] ?: true
        }

    override val watermarkIndex: Flow<Int> = dataStore.data
        .map { preferences ->
            preferences[WATERMARK_INDEX_KEY] ?: 0
        }

    override val stickerConfigVersion: Flow<Int> = dataStore.data
        .map { preferences ->
            preferences[STICKER_CONFIG_VERSION_KEY] ?: 0
        }

    // distinctUntilChanged drops emissions that repeat the previous version, so writes to
    // unrelated keys do not re-trigger collectors. The other flows here have no such filter and
    // may emit the same value again.
    override val stickerStringsVersion: Flow<Int> = dataStore.data
        .map { preferences ->
            preferences[STICKER_STRINGS_VERSION_KEY] ?: 0
        }
        .distinctUntilChanged()

    // orEmpty turns an absent value into "", so readLookJson returns "" until setLatestLookJson or
    // setLookJson has run.
    override val latestLookJson: Flow<String> = dataStore.data
        .map { preferences ->
            preferences[LATEST_LOOK_JSON_KEY].orEmpty()
        }
    override val latestLookItemKey: Flow<String> = dataStore.data
        .map { preferences ->
            preferences[LATEST_LOOK_ITEM_KEY_KEY].orEmpty()
        }

    // Unlike the flows, first() takes one snapshot and returns. It suspends until the store has
    // loaded, and later writes do not reach the caller.
    override suspend fun hasSentFirstCaptureStatistic(): Boolean = dataStore.data
        .map { preferences ->
            preferences[HAS_SENT_FIRST_CAPTURE_STATISTIC_KEY] ?: false
        }
        .first()

    // The ratio is stored as given, with no range check, so the 0, 1 or 2 mentioned at language()
    // holds only if callers pass those values.
    override suspend fun setCameraPreviewRatio(ratio: Int) {
        dataStore.edit { preferences ->
            preferences[CAMERA_PREVIEW_RATIO_KEY] = ratio
        }
    }

    override suspend fun setCameraGuideline(value: Boolean) {
        dataStore.edit { preferences ->
            preferences[CAMERA_GUIDELINE_KEY] = value
        }
    }

    override suspend fun setTimedBurstEnable(value: Boolean) {
        dataStore.edit { preferences ->
            preferences[TIMED_BURST_ENABLE_KEY] = value
        }
    }

    // Persisted only when enabled with a count; otherwise the count is kept in memory.
    override suspend fun setBurstCount(count: Int?,enable: Boolean) {
        // Both conditions are needed to persist. With enable true but a null count, nothing
        // reaches the store and the in-memory state becomes null.
        if (enable && count != null){
            // This branch leaves _burstCountState unchanged. For example, setBurstCount(4, false)
            // followed by setBurstCount(6, true) leaves burstCountState at 4 and timedBurstCount
            // at 6.
            dataStore.edit { preferences ->
                preferences[TIMED_BURST_COUNT_KEY] = count
            }
        }else{
            // update applies its lambda atomically, but because the lambda ignores the old value
            // it is a plain replacement, and a null count is kept as null.
            _burstCountState.update { count }
        }

    }

    override suspend fun setTimedBurstInterval(timedInterval: Int) {
        dataStore.edit { preferences ->
            preferences[TIMED_BURST_INTERVAL_KEY] = timedInterval
        }
    }

    override suspend fun setVolumeKeyShooting(isVolumeKeyShooting: Boolean) {
        dataStore.edit { preferences ->
            preferences[IS_VOLUME_KEY_SHOOTING_KEY] = isVolumeKeyShooting
        }
    }

    override suspend fun setMusicFilterMute(isFilterMute: Boolean) {
        dataStore.edit { preferences ->
            preferences[IS_MUSIC_FILTER_MUTE_KEY] = isFilterMute
        }
    }

    override suspend fun setWatermarkIndex(watermarkIndex: Int) {
        dataStore.edit { preferences ->
            preferences[WATERMARK_INDEX_KEY] = watermarkIndex
        }
    }

    // Collectors of stickerConfigVersion, unlike those of stickerStringsVersion, may receive this
    // value again when other keys are written.
    override suspend fun setStickerConfigVersion(stickerVersion: Int) {
        dataStore.edit { preferences ->
            preferences[STICKER_CONFIG_VERSION_KEY] = stickerVersion
        }
    }

    override suspend fun setStickerStringsVersion(stickerVersion: Int) {
        dataStore.edit { preferences ->
            preferences[STICKER_STRINGS_VERSION_KEY] = stickerVersion
        }
    }

    override suspend fun setLatestLookJson(value: String) {
        dataStore.edit { preferences ->
            preferences[LATEST_LOOK_JSON_KEY] = value
        }
    }
    override suspend fun setLatestLookItemKey(value: String) {
        dataStore.edit { preferences ->
            preferences[LATEST_LOOK_ITEM_KEY_KEY] = value
        }
    }
    override suspend fun setHasSentFirstCaptureStatistic(value: Boolean) {
        dataStore.edit { preferences ->
            preferences[HAS_SENT_FIRST_CAPTURE_STATISTIC_KEY] = value
        }
    }

    // Writing "" here makes getLanguageFlow and theme() emit null, the same outcome as
    // setTheme(null).
    override suspend fun setLanguageCode(code: String) {
        dataStore.edit { preferences ->
            preferences[LANGUAGE_CODE_KEY] = code
        }
    }

    // Kept separate from the code itself: setLanguageCode does not touch this flag, and this call
    // does not change language_code.
    override suspend fun setLanguageChanged(isChanged: Boolean) {
        dataStore.edit { preferences ->
            preferences[IS_LANGUAGE_CHANGED_KEY] = isChanged
        }
    }

    override suspend fun setVideoDuration(value: Int) {
        dataStore.edit { preferences ->
            preferences[VIDEO_DURATION_KEY] = value
        }
    }
    override suspend fun setCountdownTime(value: Int) {
        dataStore.edit { preferences ->
            preferences[COUNTDOWN_TIME_KEY] = value
        }
    }
    override suspend fun setIsHdPreview(value: Boolean) {
        dataStore.edit { preferences ->
            preferences[IS_HD_PREVIEW_KEY] = value
        }
    }

    override suspend fun setIsTouchCapture(value: Boolean) {
        dataStore.edit { preferences ->
            preferences[IS_TOUCH_CAPTURE_KEY] = value
        }
    }

    override suspend fun setIsShutterSound(value: Boolean) {
        dataStore.edit { preferences ->
            preferences[IS_SHUTTER_SOUND_KEY] = value
        }
    }

    override suspend fun setIsCountdownSound(value: Boolean) {
        dataStore.edit { preferences ->
            preferences[IS_COUNTDOWN_SOUND_KEY] = value
        }
    }

    override suspend fun setIsFocusSound(value: Boolean) {
        dataStore.edit { preferences ->
            preferences[IS_FOCUS_SOUND_KEY] = value
        }
    }

    override suspend fun setIsSelfFlashLight(value: Boolean) {
        dataStore.edit { preferences ->
            preferences[IS_SELF_FLASH_LIGHT_KEY] = value
        }
    }

    override suspend fun setIsAutoSave(value: Boolean) {
        dataStore.edit { preferences ->
            preferences[IS_AUTO_SAVE_KEY] = value
        }
    }
    override suspend fun setGuidePageShowed(value: Boolean) {
        dataStore.edit { preferences ->
            preferences[IS_GUIDE_PAGE_SHOWED_KEY] = value
        }
    }

    override suspend fun setFirstTimeOpenApp(value: Boolean) {
        dataStore.edit { preferences ->
            preferences[IS_FIRST_TIME_OPEN_APP_KEY] = value
        }
    }

    override suspend fun setFirstTimeGoInCamera(value: Boolean) {
        dataStore.edit { preferences ->
            preferences[IS_FIRST_TIME_GO_IN_CAMERA_KEY] = value
        }
    }
    override suspend fun setFirstTimeClickLooks(value: Boolean) {
        dataStore.edit { preferences ->
            preferences[IS_FIRST_TIME_CLICK_LOOKS_KEY] = value
        }
    }

    override suspend fun setFirstTimeClickLookItem(value: Boolean) {
        dataStore.edit { preferences ->
            preferences[IS_FIRST_TIME_CLICK_LOOK_ITEM_KEY] = value
        }
    }

    /* --------------------------------------------------------
     * The settings that SettingsViewModel reads and writes. Those that are plainly one of the
     * settings above are served from it; the others each have a key of their own below.
     * -------------------------------------------------------- */

    private fun <T> read(key: Preferences.Key<T>, default: T): Flow<T> = dataStore.data
        .map { preferences -> preferences[key] ?: default }

    // The key's type parameter ties the value's type to the key, so an Int can only be written
    // through an int key. Writing a value equal to the default still stores it, so the entry no
    // longer follows the default passed to read.
    private suspend fun <T> write(key: Preferences.Key<T>, value: T) {
        dataStore.edit { preferences -> preferences[key] = value }
    }

    /**
     * The camera's preview mode (0, 1 or 2), which the camera screen reads under this name.
     */
    override fun language(): Flow<Int> = cameraPreviewRatio

    /**
     * An empty code means no language was chosen, and reads as null.
     */
    override fun getLanguageFlow(): Flow<String?> = languageCode.map { it.ifEmpty { null } }
    // Same write as setLanguageCode, so it feeds languageCode, getLanguageFlow and theme().
    override suspend fun setLanguage(code: String) = setLanguageCode(code)

    override fun lookJson(): Flow<String> = latestLookJson
    // Returns one snapshot of latest_look_json, which is "" when it has never been set.
    override suspend fun readLookJson(): String = latestLookJson.first()
    override suspend fun setLookJson(json: String) = setLatestLookJson(json)

    // The timed burst: on/off, shot count and interval.
    override fun paging(): Flow<Boolean> = timedBurstEnable
    // Reads the persisted timed_burst_count only, with a default of 0.
    override fun pageSize(): Flow<Int> = timedBurstCount
    // Returns timedBurstInterval, whose default is 1000.
    override fun pageIndex(): Flow<Int> = timedBurstInterval
    override suspend fun setPaging(value: Boolean) = setTimedBurstEnable(value)
    // Follows setBurstCount's branching, so only enable true with a non-null value reaches
    // pageSize(). For example, setPageSize(3, false) changes burstCountState but leaves pageSize()
    // as it was.
    override suspend fun setPageSize(value: Int?, enable: Boolean) = setBurstCount(value, enable)

    // Each flow in this block comes from read, which substitutes the given default for an absent
    // key. For example, fontSize() emits 1 and playlistLimit() emits -1 until a value is written.
    override fun autoPlay(): Flow<Boolean> = read(AUTO_PLAY_KEY, false)
    override fun look(): Flow<Boolean> = read(LOOK_KEY, true)
    override fun captions(): Flow<Boolean> = read(CAPTIONS_KEY, true)
    override fun notifications(): Flow<Boolean> = read(NOTIFICATIONS_KEY, true)
    override fun ads(): Flow<Boolean> = read(ADS_KEY, false)
    // Returns the same mapping as getLanguageFlow, so setTheme, setLanguage and setLanguageCode
    // all change what it emits.
    override fun theme(): Flow<String?> = getLanguageFlow()
    override fun fontSize(): Flow<Int> = read(FONT_SIZE_KEY, 1)
    override fun darkMode(): Flow<Boolean> = read(DARK_MODE_KEY, false)
    override fun volume(): Flow<Int> = read(VOLUME_KEY, 0)

    /**
     * Home shows its tips while this reads true, so it starts true.
     */
    override fun safeSearch(): Flow<Boolean> = read(SAFE_SEARCH_KEY, true)
    override fun history(): Flow<Boolean> = read(HISTORY_KEY, false)
    override fun remember(): Flow<Boolean> = read(REMEMBER_KEY, false)
    override fun hdEnabled(): Flow<Boolean> = read(HD_ENABLED_KEY, false)
    override fun muted(): Flow<Boolean> = read(MUTED_KEY, false)
    override fun landscape(): Flow<Boolean> = read(LANDSCAPE_KEY, false)
    override fun betaOptIn(): Flow<Boolean> = read(BETA_OPT_IN_KEY, false)
    override fun vibrate(): Flow<Boolean> = read(VIBRATE_KEY, false)
    override fun playlistLimit(): Flow<Int> = read(PLAYLIST_LIMIT_KEY, -1)
    override fun offlineMode(): Flow<Boolean> = read(OFFLINE_MODE_KEY, false)
    // Built without read, so an unset region code emits null rather than a fallback value.
    override fun regionCode(): Flow<String?> = dataStore.data.map { preferences -> preferences[REGION_CODE_KEY] }
    override fun cacheSize(): Flow<Int> = read(CACHE_SIZE_KEY, 0)

    // setAutoPlay and setAutoPlayEnabled both write the one value that autoPlay() reads.
    override suspend fun setAutoPlay(value: Boolean) = write(AUTO_PLAY_KEY, value)
    override suspend fun setAutoPlayEnabled(value: Boolean) = write(AUTO_PLAY_KEY, value)
    override suspend fun setLook(value: Boolean) = write(LOOK_KEY, value)
    override suspend fun setCaptions(value: Boolean) = write(CAPTIONS_KEY, value)
    override suspend fun setNotifications(value: Boolean) = write(NOTIFICATIONS_KEY, value)
    override suspend fun setAds(value: Boolean) = write(ADS_KEY, value)

    /**
     * The language row's value: null clears the chosen language.
     */
    override suspend fun setTheme(value: String?) {
        // value.orEmpty() stores "" for null, which overwrites the entry rather than removing it.
        // Afterwards languageCodeFlow reads "" and theme() reads null.
        dataStore.edit { preferences ->
            preferences[LANGUAGE_CODE_KEY] = value.orEmpty()
        }
    }
    // Stored as given, with no bounds, so any Int a caller passes becomes what fontSize() emits.
    override suspend fun setFontSize(value: Int) = write(FONT_SIZE_KEY, value)
    override suspend fun setDarkMode(value: Boolean) = write(DARK_MODE_KEY, value)
    override suspend fun setVolume(value: Int) = write(VOLUME_KEY, value)
    override suspend fun setSafeSearch(value: Boolean) = write(SAFE_SEARCH_KEY, value)
    override suspend fun setHistory(value: Boolean) = write(HISTORY_KEY, value)
    override suspend fun setRemember(value: Boolean) = write(REMEMBER_KEY, value)
    override suspend fun setHdEnabled(value: Boolean) = write(HD_ENABLED_KEY, value)
    override suspend fun setMuted(value: Boolean) = write(MUTED_KEY, value)
    override suspend fun setLandscape(value: Boolean) = write(LANDSCAPE_KEY, value)
    override suspend fun setBetaOptIn(value: Boolean) = write(BETA_OPT_IN_KEY, value)
    override suspend fun setVibrate(value: Boolean) = write(VIBRATE_KEY, value)
    // Any Int is accepted, including the -1 that playlistLimit() reports when nothing is stored.
    override suspend fun setPlaylistLimit(value: Int) = write(PLAYLIST_LIMIT_KEY, value)
    override suspend fun setOfflineMode(value: Boolean) = write(OFFLINE_MODE_KEY, value)
    override suspend fun setRetryCount(value: Int) = write(RETRY_COUNT_KEY, value)
    override suspend fun setSync(value: Boolean) = write(SYNC_KEY, value)
    override suspend fun setAnimations(value: Boolean) = write(ANIMATIONS_KEY, value)

    // Entries are matched by their name strings. Renaming a constant leaves values stored under
    // the old name unread, and two constants with the same name and type share one entry.
    companion object {
        private val CAMERA_PREVIEW_RATIO_KEY = intPreferencesKey("camera_preview_ratio")
        private val CAMERA_GUIDELINE_KEY = booleanPreferencesKey("camera_guideline")

        private val TIMED_BURST_ENABLE_KEY = booleanPreferencesKey("timed_burst_enable")
        private val TIMED_BURST_COUNT_KEY = intPreferencesKey("timed_burst_count")
        private val TIMED_BURST_INTERVAL_KEY = intPreferencesKey("timed_burst_interval")
        private val COUNTDOWN_TIME_KEY = intPreferencesKey("countdown_time")
        private val IS_HD_PREVIEW_KEY = booleanPreferencesKey("is_hd_preview")
        private val IS_TOUCH_CAPTURE_KEY = booleanPreferencesKey("is_touch_capture")
        private val IS_SHUTTER_SOUND_KEY = booleanPreferencesKey("is_shutter_sound")
        private val IS_COUNTDOWN_SOUND_KEY = booleanPreferencesKey("is_countdown_sound")
        private val IS_FOCUS_SOUND_KEY = booleanPreferencesKey("is_focus_sound")
        private val IS_SELF_FLASH_LIGHT_KEY = booleanPreferencesKey("is_self_flash_light")
        private val IS_AUTO_SAVE_KEY = booleanPreferencesKey("is_auto_save")
        private val IS_GUIDE_PAGE_SHOWED_KEY = booleanPreferencesKey("is_guide_page_showed")
        private val IS_FIRST_TIME_OPEN_APP_KEY = booleanPreferencesKey("is_first_time_open_app")
        private val IS_FIRST_TIME_GO_IN_CAMERA_KEY = booleanPreferencesKey("is_first_time_go_in_camera")
        private val IS_FIRST_TIME_CLICK_LOOKS_KEY = booleanPreferencesKey("is_first_time_click_looks")
        private val IS_FIRST_TIME_CLICK_LOOK_ITEM_KEY = booleanPreferencesKey("is_first_time_click_look_item")
        // Has the same name as the key built by languageCodeKey(), so both refer to one stored
        // string.
        private val LANGUAGE_CODE_KEY = stringPreferencesKey("language_code")
        private val IS_LANGUAGE_CHANGED_KEY = booleanPreferencesKey("is_language_changed")
        private val APPLIED_LANGUAGE_CODE_KEY = stringPreferencesKey("applied_language_code")
        private val VIDEO_DURATION_KEY = intPreferencesKey("video_duration")
        private val IS_VOLUME_KEY_SHOOTING_KEY = booleanPreferencesKey("is_volume_key_shooting")
        private val IS_MUSIC_FILTER_MUTE_KEY = booleanPreferencesKey("is_music_filter_mute")
        private val WATERMARK_INDEX_KEY = intPreferencesKey("watermark_index")

        private val STICKER_CONFIG_VERSION_KEY = intPreferencesKey("sticker_config_version")
        private val STICKER_STRINGS_VERSION_KEY = intPreferencesKey("sticker_strings_version")
        private val MAKEUP_CUSTOM_PARAMS_KEY = stringPreferencesKey("makeup_custom_params")
        private val LATEST_LOOK_JSON_KEY = stringPreferencesKey("latest_look_json")
        private val LATEST_LOOK_ITEM_KEY_KEY = stringPreferencesKey("latest_look_item_key")
        // Read only through the one-shot hasSentFirstCaptureStatistic call, never as a flow.
        private val HAS_SENT_FIRST_CAPTURE_STATISTIC_KEY = booleanPreferencesKey("has_sent_first_capture_statistic")

        // The keys from here down back the generic read and write methods. None of them shares a
        // name with an earlier key, so they never alias the camera settings above.
        private val AUTO_PLAY_KEY = booleanPreferencesKey("auto_play")
        private val LOOK_KEY = booleanPreferencesKey("look")
        private val CAPTIONS_KEY = booleanPreferencesKey("captions")
        private val NOTIFICATIONS_KEY = booleanPreferencesKey("notifications")
        private val ADS_KEY = booleanPreferencesKey("ads")
        private val FONT_SIZE_KEY = intPreferencesKey("font_size")
        private val DARK_MODE_KEY = booleanPreferencesKey("dark_mode")
        private val VOLUME_KEY = intPreferencesKey("volume")
        private val SAFE_SEARCH_KEY = booleanPreferencesKey("safe_search")
        private val HISTORY_KEY = booleanPreferencesKey("history")
        private val REMEMBER_KEY = booleanPreferencesKey("remember")
        private val HD_ENABLED_KEY = booleanPreferencesKey("hd_enabled")
        private val MUTED_KEY = booleanPreferencesKey("muted")
        private val LANDSCAPE_KEY = booleanPreferencesKey("landscape")
        private val BETA_OPT_IN_KEY = booleanPreferencesKey("beta_opt_in")
        private val VIBRATE_KEY = booleanPreferencesKey("vibrate")
        private val PLAYLIST_LIMIT_KEY = intPreferencesKey("playlist_limit")
        private val OFFLINE_MODE_KEY = booleanPreferencesKey("offline_mode")
        private val REGION_CODE_KEY = stringPreferencesKey("region_code")
        private val CACHE_SIZE_KEY = intPreferencesKey("cache_size")
        private val RETRY_COUNT_KEY = intPreferencesKey("retry_count")
        private val SYNC_KEY = booleanPreferencesKey("sync")
        private val ANIMATIONS_KEY = booleanPreferencesKey("animations")
    }
}
