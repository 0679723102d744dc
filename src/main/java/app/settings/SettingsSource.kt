/*
 * Reads are Flow properties or functions that a caller collects. Writes are suspend setters that
 * must be called from a coroutine. Two suspend getters, hasSentFirstCaptureStatistic and
 * readLookJson, return a single value instead of a stream. The first block serves the camera, look
 * and sticker screens, and the second serves the settings screen and the application.
 */
package app.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow

/**
 * The app's settings, kept in a DataStore. AppSettings, UserPrefs and UserPreferences are this same
 * contract under the names their callers use; SettingsRepository implements it.
 */
interface SettingsSource {

    /* --------------------------------------------------------
     * Camera, looks, stickers and first-run flags
     * -------------------------------------------------------- */

    val cameraPreviewRatio: Flow<Int>
    /**
     * Gives the whole Preferences snapshot, so a reader sees every stored key together rather than
     * one typed value.
     */
    val dataStoreFlow: Flow<Preferences>
    val cameraGuideline: Flow<Boolean>
    /**
     * Int? lets the count be absent. It is written together with an enable flag through
     * setBurstCount.
     */
    val burstCountState: Flow<Int?>
    val timedBurstEnable: Flow<Boolean>
    /**
     * The timed burst count and interval are plain Int, so a collector always receives a number,
     * never null.
     */
    val timedBurstCount: Flow<Int>
    val timedBurstInterval: Flow<Int>
    val countdownTimeFlowValue: Flow<Int>
    val isHdPreview: Flow<Boolean>
    val isTouchCapture: Flow<Boolean>
    val isShutterSound: Flow<Boolean>
    val isCountdownSound: Flow<Boolean>
    val isFocusSound: Flow<Boolean>
    val isSelfFlashLight: Flow<Boolean>
    val isAutoSave: Flow<Boolean>
    val guidePageShowed: Flow<Boolean>
    val isFirstTimeOpenApp: Flow<Boolean>
    val videoDuration: Flow<Int>
    val firstTimeGoInCamera: Flow<Boolean>
    val firstTimeClickLooks: Flow<Boolean>
    val firstTimeClickLookItem: Flow<Boolean>
    val languageCode: Flow<String>
    val isLanguageChanged: Flow<Boolean>
    val isMusicFilterMute: Flow<Boolean>
    val watermarkIndex: Flow<Int>
    val stickerConfigVersion: Flow<Int>
    val stickerStringsVersion: Flow<Int>
    /**
     * The latest look is kept as a JSON string, and the key of its item is kept apart; each has
     * its own setter.
     */
    val latestLookJson: Flow<String>
    val latestLookItemKey: Flow<String>

    /**
     * A one-shot suspend read instead of a Flow; it pairs with setHasSentFirstCaptureStatistic.
     */
    suspend fun hasSentFirstCaptureStatistic(): Boolean

    suspend fun setCameraPreviewRatio(ratio: Int)
    suspend fun setCameraGuideline(value: Boolean)
    suspend fun setTimedBurstEnable(value: Boolean)
    /**
     * count is nullable to match burstCountState, and enable is passed in the same call.
     */
    suspend fun setBurstCount(count: Int?, enable: Boolean)
    suspend fun setTimedBurstInterval(timedInterval: Int)
    suspend fun setVolumeKeyShooting(isVolumeKeyShooting: Boolean)
    suspend fun setMusicFilterMute(isFilterMute: Boolean)
    suspend fun setWatermarkIndex(watermarkIndex: Int)
    suspend fun setStickerConfigVersion(stickerVersion: Int)
    suspend fun setStickerStringsVersion(stickerVersion: Int)
    suspend fun setLatestLookJson(value: String)
    suspend fun setLatestLookItemKey(value: String)
    suspend fun setHasSentFirstCaptureStatistic(value: Boolean)
    suspend fun setLanguageCode(code: String)
    suspend fun setLanguageChanged(isChanged: Boolean)
    suspend fun setVideoDuration(value: Int)
    suspend fun setCountdownTime(value: Int)
    suspend fun setIsHdPreview(value: Boolean)
    suspend fun setIsTouchCapture(value: Boolean)
    suspend fun setIsShutterSound(value: Boolean)
    suspend fun setIsCountdownSound(value: Boolean)
    suspend fun setIsFocusSound(value: Boolean)
    suspend fun setIsSelfFlashLight(value: Boolean)
    suspend fun setIsAutoSave(value: Boolean)
    suspend fun setGuidePageShowed(value: Boolean)
    suspend fun setFirstTimeOpenApp(value: Boolean)
    suspend fun setFirstTimeGoInCamera(value: Boolean)
    suspend fun setFirstTimeClickLooks(value: Boolean)
    suspend fun setFirstTimeClickLookItem(value: Boolean)

    /* --------------------------------------------------------
     * What SettingsViewModel and the application read and write
     * -------------------------------------------------------- */

    /**
     * The chosen language tag, or null when none was chosen.
     */
    fun language(): Flow<Int>
    /**
     * The String? type means collectors must handle null; language() above returns an Int flow
     * instead.
     */
    fun getLanguageFlow(): Flow<String?>
    suspend fun setLanguage(code: String)

    fun lookJson(): Flow<String>
    /**
     * Suspends for a single value, for callers that need the JSON once rather than collecting
     * lookJson().
     */
    suspend fun readLookJson(): String
    suspend fun setLookJson(json: String)

    /**
     * paging, pageSize and pageIndex are separate flows, so a caller that needs them together has
     * to combine them.
     */
    fun paging(): Flow<Boolean>
    fun pageSize(): Flow<Int>
    fun pageIndex(): Flow<Int>
    suspend fun setPaging(value: Boolean)
    /**
     * Same shape as setBurstCount: a nullable size passed with an enable flag.
     */
    suspend fun setPageSize(value: Int?, enable: Boolean)

    fun autoPlay(): Flow<Boolean>
    fun look(): Flow<Boolean>
    fun captions(): Flow<Boolean>
    fun notifications(): Flow<Boolean>
    fun ads(): Flow<Boolean>
    /**
     * theme and regionCode are the nullable flows of this group, so their collectors handle null;
     * setTheme accepts null as well.
     */
    fun theme(): Flow<String?>
    fun fontSize(): Flow<Int>
    fun darkMode(): Flow<Boolean>
    fun volume(): Flow<Int>
    fun safeSearch(): Flow<Boolean>
    fun history(): Flow<Boolean>
    fun remember(): Flow<Boolean>
    fun hdEnabled(): Flow<Boolean>
    fun muted(): Flow<Boolean>
    fun landscape(): Flow<Boolean>
    fun betaOptIn(): Flow<Boolean>
    fun vibrate(): Flow<Boolean>
    fun playlistLimit(): Flow<Int>
    fun offlineMode(): Flow<Boolean>
    fun regionCode(): Flow<String?>
    fun cacheSize(): Flow<Int>

    suspend fun setAutoPlay(value: Boolean)
    suspend fun setAutoPlayEnabled(value: Boolean)
    suspend fun setLook(value: Boolean)
    suspend fun setCaptions(value: Boolean)
    suspend fun setNotifications(value: Boolean)
    suspend fun setAds(value: Boolean)
    suspend fun setTheme(value: String?)
    suspend fun setFontSize(value: Int)
    suspend fun setDarkMode(value: Boolean)
    suspend fun setVolume(value: Int)
    suspend fun setSafeSearch(value: Boolean)
    suspend fun setHistory(value: Boolean)
    suspend fun setRemember(value: Boolean)
    suspend fun setHdEnabled(value: Boolean)
    suspend fun setMuted(value: Boolean)
    suspend fun setLandscape(value: Boolean)
    suspend fun setBetaOptIn(value: Boolean)
    suspend fun setVibrate(value: Boolean)
    suspend fun setPlaylistLimit(value: Int)
    suspend fun setOfflineMode(value: Boolean)
    suspend fun setRetryCount(value: Int)
    suspend fun setSync(value: Boolean)
    suspend fun setAnimations(value: Boolean)
}
