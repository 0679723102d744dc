/*
 * Keeps user preferences for the camera and app settings in a ViewModel. Each preference flow from
 * UserPrefs is turned into a StateFlow with stateIn, so screens can read a current value at any
 * time. Every setter starts a coroutine in viewModelScope that writes through UserPrefs, and a
 * stored value only comes back to screens if the matching preference flow emits it again. The
 * preview mode in pendingMode lives only in memory and is never stored. Look items are saved and
 * loaded as Gson JSON text.
 */
package app.camera

import androidx.lifecycle.viewModelScope
import app.makeup.look.LabelItem
import app.settings.UserPrefs
import app.viewmodel.BaseSettingsViewModel
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Exposes the user preferences as state flows and writes changes back to them.
 */
class SettingsViewModel(
    private val userPrefs: UserPrefs
) : BaseSettingsViewModel() {

    /* --------------------------------------------------------
     * FLOWS
     * -------------------------------------------------------- */

    val autoPlayFlow: StateFlow<Boolean> =
        userPrefs.autoPlay()
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Every flow here is shared with SharingStarted.Eagerly, so collection starts when the
     * ViewModel is built and stops only when viewModelScope is cancelled. The third argument is
     * what readers see before the first stored value arrives, so this one reads true at first even
     * if false is stored.
     */
    val lookFlow: StateFlow<Boolean> =
        userPrefs.look()
            .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    /**
     * The getter returns the lookFlow instance itself, not a new flow, so both names show the same
     * value and share one upstream collection.
     */
    val lookBean get() = lookFlow

    val captionsFlow: StateFlow<Boolean> =
        userPrefs.captions()
            .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    val notificationsFlow: StateFlow<Boolean> =
        userPrefs.notifications()
            .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    /**
     * The type comes from language() and the null initial value, so readers must handle null, at
     * least until the first emission.
     */
    val languageFlow =
        userPrefs.language()
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * A preview mode the camera is asked to show for now (requestSize) instead of the stored
     * languageFlow mode; null when none is asked for (fetchSize).
     */
    private val pendingMode = MutableStateFlow<Int?>(null)
    /**
     * Only requestSize and fetchSize change the value. StateFlow drops a value equal to the
     * current one, so calling requestSize(1) twice makes collectors see 1 only once.
     */
    val pendingModeFlow: StateFlow<Int?> = pendingMode.asStateFlow()

    val adsFlow: StateFlow<Boolean> =
        userPrefs.ads()
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val themeFlow =
        userPrefs.theme()
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val fontSizeFlow: StateFlow<Int> =
        userPrefs.fontSize()
            .stateIn(viewModelScope, SharingStarted.Eagerly, 1)

    val darkModeFlow: StateFlow<Boolean> =
        userPrefs.darkMode()
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val volumeFlow: StateFlow<Int> =
        userPrefs.volume()
            .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    /**
     * combine waits until each of the three flows has emitted once, then emits again whenever any
     * of them changes. For example, paging true, size 10 and index 2 give Triple(true, 10, 2), and
     * Triple(false, 0, 0) is shown until all three are known.
     */
    val pagesFlow: StateFlow<Triple<Boolean, Int, Int>> =
        combine(userPrefs.paging(), userPrefs.pageSize(), userPrefs.pageIndex()) { paging, size, index ->
            Triple(paging, size, index)
        }
            .stateIn(viewModelScope, SharingStarted.Eagerly, Triple(false, 0, 0))

    val safeSearchFlow: StateFlow<Boolean> =
        userPrefs.safeSearch()
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val historyFlow: StateFlow<Boolean> =
        userPrefs.history()
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val rememberFlow: StateFlow<Boolean> =
        userPrefs.remember()
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val remember get() = rememberFlow

    /**
     * videoDuration is read as a property, not called like the others, and reads as 300 until its
     * first value arrives.
     */
    val videoDurationFlow: StateFlow<Int> =
        userPrefs.videoDuration
            .stateIn(viewModelScope, SharingStarted.Eagerly, 300)

    val hdEnabledFlow: StateFlow<Boolean> =
        userPrefs.hdEnabled()
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val mutedFlow: StateFlow<Boolean> =
        userPrefs.muted()
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val landscapeFlow: StateFlow<Boolean> =
        userPrefs.landscape()
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val betaOptInFlow: StateFlow<Boolean> =
        userPrefs.betaOptIn()
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val vibrateFlow: StateFlow<Boolean> =
        userPrefs.vibrate()
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Reads as -1 until the stored limit is loaded.
     */
    val playlistLimitFlow: StateFlow<Int> =
        userPrefs.playlistLimit()
            .stateIn(viewModelScope, SharingStarted.Eagerly, -1)

    // Stored JSON parsed off the main thread; unreadable JSON yields null.
    override val lookBeanFlow: StateFlow<LabelItem?> =
        userPrefs.lookJson()
            .map { json: String ->
                try {
                    // A new Gson instance is built for each emitted string. A parse failure is
                    // caught inside map, so the flow keeps running and shows null instead of
                    // ending with an error.
                    GsonBuilder().create().fromJson(json, LabelItem::class.java)
                } catch (_: Exception) {
                    null
                }
            }
            .flowOn(Dispatchers.IO)
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val offlineModeFlow: StateFlow<Boolean> =
        userPrefs.offlineMode()
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Like languageFlow, this has a nullable inferred type with null as its starting value.
     */
    val regionCodeFlow =
        userPrefs.regionCode()
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /*
     * The settings screen reads each switch from the flow that its setter writes: the shutter
     * sound and touch shooting from their camera settings, the others from the flows above.
     */
    val downloadsFlow: StateFlow<Boolean> =
        userPrefs.isShutterSound
            .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    /**
     * Starts at true, like downloadsFlow, until isTouchCapture emits.
     */
    val cacheFlow: StateFlow<Boolean> =
        userPrefs.isTouchCapture
            .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    /**
     * This getter and the three below return existing StateFlow instances, so each pair of names
     * always shows one shared value.
     */
    val qualityFlow get() = betaOptInFlow

    val startPageFlow get() = offlineModeFlow

    val privacyFlow get() = autoPlayFlow

    val soundFlow get() = mutedFlow

    /* --------------------------------------------------------
     * READS
     * -------------------------------------------------------- */

    suspend fun loadCacheSize() = userPrefs.cacheSize().first()

    /**
     * Home shows its tips while this is true; setSafeSearch(false) turns them off.
     */
    suspend fun isTipsEnabled() = userPrefs.safeSearch().first()

    /**
     * Reads the stored JSON once, when called. Text that is empty or only whitespace, such as "
     * ", gives null without calling Gson.
     */
    suspend fun loadLook(): LabelItem? {
        val json: String = userPrefs.readLookJson()
        return if (json.isNotEmpty() && !json.isBlank()) {
            // Unlike lookBeanFlow, nothing catches a parse failure here, so malformed JSON throws
            // out to the caller of loadLook.
            GsonBuilder().create().fromJson(json, LabelItem::class.java)
        } else {
            null
        }
    }

    /* --------------------------------------------------------
     * ACTION METHODS
     * -------------------------------------------------------- */

    /** Stores the camera's preview mode (0 is 3:4, 1 is 1:1, 2 fills the screen). */
    fun setMode(mode: Int) {
        // Like every setter below, this returns before the write finishes. A flow read straight
        // after the call can still show the old value until the preference emits again.
        viewModelScope.launch { userPrefs.setCameraPreviewRatio(mode) }
    }

    /** Asks the camera to show the preview mode for now, without storing it. */
    fun requestSize(mode: Int) {
        // Collectors of pendingModeFlow get the new mode at once. Nothing is written to UserPrefs,
        // so the value is lost when the ViewModel is cleared.
        pendingMode.value = mode
    }

    /** Drops the asked-for mode: the camera goes back to the stored one. */
    fun fetchSize() {
        // Setting null is how collectors learn that no temporary mode is requested.
        pendingMode.value = null
    }

    fun setAutoPlayEnabled(value: Boolean) {
        viewModelScope.launch { userPrefs.setAutoPlayEnabled(value) }
    }

    fun setLook(value: Boolean) {
        viewModelScope.launch { userPrefs.setLook(value) }
    }

    fun setRemember(value: Boolean) {
        viewModelScope.launch { userPrefs.setRemember(value) }
    }

    fun setAds(value: Boolean) {
        viewModelScope.launch { userPrefs.setAds(value) }
    }

    fun setNotifications(value: Boolean) {
        viewModelScope.launch { userPrefs.setNotifications(value) }
    }

    fun setSafeSearch(value: Boolean) {
        viewModelScope.launch { userPrefs.setSafeSearch(value) }
    }

    fun setHistory(value: Boolean) {
        viewModelScope.launch { userPrefs.setHistory(value) }
    }

    fun setHdEnabled(value: Boolean) {
        viewModelScope.launch { userPrefs.setHdEnabled(value) }
    }

    override fun setAutoPlay(value: Boolean) {
        viewModelScope.launch { userPrefs.setAutoPlay(value) }
    }

    fun setMuted(value: Boolean) {
        viewModelScope.launch { userPrefs.setMuted(value) }
    }

    /**
     * The JSON is built inside the launched coroutine on viewModelScope's dispatcher, while
     * lookBeanFlow parses on Dispatchers.IO.
     */
    override fun saveLook(lookBean: LabelItem) {
        viewModelScope.launch {
            val json = GsonBuilder().create().toJson(lookBean)
            userPrefs.setLookJson(json)
        }
    }

    fun setLandscape(value: Boolean) {
        viewModelScope.launch { userPrefs.setLandscape(value) }
    }

    override fun setTheme(value: String?) {
        viewModelScope.launch { userPrefs.setTheme(value) }
    }

    fun setBetaOptIn(value: Boolean) {
        viewModelScope.launch { userPrefs.setBetaOptIn(value) }
    }

    fun setVibrate(value: Boolean) {
        viewModelScope.launch { userPrefs.setVibrate(value) }
    }

    fun setPageSize(value: Int) {
        // Both page size setters call the same UserPrefs method and differ only in the second
        // argument: this one passes true.
        viewModelScope.launch { userPrefs.setPageSize(value, true) }
    }

    fun updatePageSize(value: Int? = null) {
        // Passes false, and with no argument it sends null as the size.
        viewModelScope.launch { userPrefs.setPageSize(value, false) }
    }

    fun setPlaylistLimit(value: Int) {
        viewModelScope.launch { userPrefs.setPlaylistLimit(value) }
    }

    fun setOfflineMode(value: Boolean) {
        viewModelScope.launch { userPrefs.setOfflineMode(value) }
    }

    fun setCaptions(value: Boolean) {
        viewModelScope.launch { userPrefs.setCaptions(value) }
    }

    fun setLanguage(languageCode: String) {
        viewModelScope.launch { userPrefs.setLanguage(languageCode) }
    }

    fun setRetryCount(value: Int) {
        viewModelScope.launch { userPrefs.setRetryCount(value) }
    }

    fun setVolume(value: Int) {
        viewModelScope.launch { userPrefs.setVolume(value) }
    }

    fun setFontSize(value: Int) {
        viewModelScope.launch { userPrefs.setFontSize(value) }
    }

    fun setVideoDuration(value: Int) {
        viewModelScope.launch { userPrefs.setVideoDuration(value) }
    }

    fun setDarkMode(value: Boolean) {
        viewModelScope.launch { userPrefs.setDarkMode(value) }
    }

    fun setPaging(value: Boolean) {
        viewModelScope.launch { userPrefs.setPaging(value) }
    }

    fun setSync(value: Boolean) {
        viewModelScope.launch { userPrefs.setSync(value) }
    }

    fun setAnimations(value: Boolean) {
        viewModelScope.launch { userPrefs.setAnimations(value) }
    }

    fun setShowHints(value: Boolean) {
        // Writes isShutterSound, the value downloadsFlow shows, so the settings screen sees this
        // switch through downloadsFlow.
        viewModelScope.launch { userPrefs.setIsShutterSound(value) }
    }

    fun setSubtitles(value: Boolean) {
        // Writes isTouchCapture, the value cacheFlow shows.
        viewModelScope.launch { userPrefs.setIsTouchCapture(value) }
    }

    /**
     * Marks the language as changed by the user.
     */
    fun setLowPower(value: Boolean) {
        // The Boolean is passed straight through to setLanguageChanged.
        viewModelScope.launch { userPrefs.setLanguageChanged(value) }
    }

    /**
     * Delegates to setVolume, so it writes the same preference through the same launched
     * coroutine.
     */
    fun setVolumeLevel(value: Int) = setVolume(value)

    /**
     * The timed burst's interval, the third value of pagesFlow.
     */
    fun setCacheLimit(value: Int) {
        viewModelScope.launch { userPrefs.setTimedBurstInterval(value) }
    }

    /**
     * The timed burst's shot count, the second value of pagesFlow.
     */
    fun setFontScale(value: Int) = setPageSize(value)

    companion object
}
