/*
 * Shows a settings screen whose preferences are not stored by the preference framework; the
 * activity-scoped view model holds every value. The screen is inflated from XML in onCreate, with
 * a data store that throws away writes. The change listener registered there forwards each edit to
 * a view model setter. The coroutines started in onViewCreated collect the view model flows and
 * write the results back into the preferences. Click-only entries are routed through
 * onPreferenceTreeClick to the injected helpers, which receive the current context or activity.
 */
package app.di.fragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceDataStore
import androidx.preference.SwitchPreference
import app.R
import app.camera.SettingsViewModel
import app.fragment.events.EventSubscriber
import app.ui.ActivityHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SettingsFragment : HiltPreferenceFragment(),
    Preference.OnPreferenceChangeListener {

    /**
     * Scoped to the host activity, so values survive recreation of this fragment and are shared
     * with other fragments of that activity.
     */
    private val viewModel by activityViewModels<SettingsViewModel>()

    /**
     * Handles the click-only entries, decides whether two preferences are enabled, and is released
     * after a language change.
     */
    @Inject
    lateinit var uiCallback: ActivityHelper

    @Inject
    lateinit var inAppBillingAndAdsManager: EventSubscriber

    /**
     * Starts one coroutine per flow, each tied to the view lifecycle. flowWithLifecycle pauses
     * collection while the fragment is below STARTED and resubscribes after, so each preference
     * gets the latest value again when the screen returns.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // A null tag is shown as the literal entry "null". onPreferenceChange turns that entry
            // back into null.
            viewModel.themeFlow.flowWithLifecycle(lifecycle).collect { value ->
                (findPreference<Preference>(KEY_LANGUAGE_TAG) as? ListPreference)?.value =
                    value ?: "null"
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.downloadsFlow.flowWithLifecycle(lifecycle).collect { value ->
                findPreference<SwitchPreference>(KEY_SETTING_SHUTTER_SOUND)?.isChecked = value
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.qualityFlow.flowWithLifecycle(lifecycle).collect { value ->
                findPreference<SwitchPreference>(KEY_SETTING_COUNTDOWN_SOUND)?.isChecked = value
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // ListPreference values are strings, so an Int such as 30 is shown as "30" and must
            // match an entry value to be selected.
            viewModel.volumeFlow.flowWithLifecycle(lifecycle).collect { value ->
                findPreference<ListPreference>(KEY_SETTING_VIDEO_DURATION)?.value =
                    value.toString()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.vibrateFlow.flowWithLifecycle(lifecycle).collect { value ->
                findPreference<SwitchPreference>(KEY_SETTING_FOCUS_SOUND)?.isChecked = value
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.startPageFlow.flowWithLifecycle(lifecycle).collect { value ->
                findPreference<SwitchPreference>(KEY_SETTING_HD_PREVIEW)?.isChecked = value
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.cacheFlow.flowWithLifecycle(lifecycle).collect { value ->
                findPreference<SwitchPreference>(KEY_SETTING_TOUCH_SHOOTING)?.isChecked = value
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.privacyFlow.flowWithLifecycle(lifecycle).collect { value ->
                findPreference<SwitchPreference>(KEY_SETTING_AUTO_SAVE)?.isChecked = value
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.soundFlow.flowWithLifecycle(lifecycle).collect { value ->
                findPreference<SwitchPreference>(KEY_SETTING_VOLUME_KEY_SHOOTING)?.isChecked =
                    value
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The Triple drives three preferences. first sets the switch and enables both lists,
            // third is the burst interval and second is the shot count. For example, (false, 5, 2)
            // unchecks the switch and greys out both lists, which still show 2 and 5.
            viewModel.pagesFlow.flowWithLifecycle(lifecycle).collect { value ->
                findPreference<SwitchPreference>(KEY_SETTING_TIMED_CONTINUOUS_BURST)?.isChecked =
                    value.first
                findPreference<Preference>(KEY_SETTING_BURST_INTERVAL)?.let {
                    it.isEnabled = value.first
                    // The lookup is typed as Preference, so only a ListPreference has its value
                    // written; any other type is just enabled or disabled.
                    if (it is ListPreference) {
                        it.value = value.third.toString()
                    }
                }
                findPreference<Preference>(KEY_SETTING_NUMBER_CONSECUTIVE_SHOTS)?.let {
                    it.isEnabled = value.first
                    if (it is ListPreference) {
                        it.value = value.second.toString()
                    }
                }
            }
        }
    }

    /**
     * Returns true to mark a click as consumed. When the fragment is detached, context or activity
     * is null, so the helper is skipped but the click still counts as handled.
     */
    override fun onPreferenceTreeClick(preference: Preference): Boolean {

        // When the base class has already handled the click, for example by opening a list dialog,
        // the method stops here with false and does not dispatch.
        if (super.onPreferenceTreeClick(preference)) {
            return false
        }

        return when (preference.key) {
            KEY_SETTING_FEEDBACK -> {
                context?.let { uiCallback.onStart(it) }
                true
            }

            KEY_CAMERA_PRO -> {
                activity?.let { inAppBillingAndAdsManager.initialize(it) }
                true
            }

            KEY_SETTING_RATE_FOR_US -> {
                activity?.let { uiCallback.onActivityResumed(it) }
                true
            }

            KEY_SETTING_GIFT_TITLE -> {
                context?.let { uiCallback.onContextAttached(it) }
                true
            }

            KEY_SETTING_PRIVACY_POLICY -> {
                context?.let { uiCallback.onContextReady(it) }
                true
            }

            KEY_SETTING_CHECK_UPDATE -> {
                activity?.let { uiCallback.onActivityCreated(it) }
                true
            }

            // Consumed with no action here; whether the switch can be used at all is decided once
            // in onCreate.
            KEY_IS_NIGHT_MODE -> {
                true
            }

            else -> false
        }
    }

    /**
     * Left empty because the hierarchy is built in onCreate after the data store is installed.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before inflation: preferences read their initial values from the data store
        // when they join the hierarchy. With this store they get defaults rather than
        // SharedPreferences values.
        preferenceManager.preferenceDataStore = NoOpPreferenceStore()

        addPreferencesFromResource(R.xml.preferences)



        // Evaluated once at creation; later changes in the helper do not update these two enabled
        // states.
        findPreference<SwitchPreference>(KEY_IS_NIGHT_MODE)?.isEnabled = uiCallback.isReady()

        findPreference<Preference>(KEY_CAMERA_PRO)?.isEnabled = uiCallback.isSupported()

        // Only editable preferences get this listener. Click-only entries go through
        // onPreferenceTreeClick instead.
        findPreference<Preference>(KEY_LANGUAGE_TAG)?.onPreferenceChangeListener = this
        findPreference<Preference>(KEY_SETTING_SHUTTER_SOUND)?.onPreferenceChangeListener = this
        findPreference<Preference>(KEY_SETTING_COUNTDOWN_SOUND)?.onPreferenceChangeListener = this
        findPreference<Preference>(KEY_SETTING_TIMED_CONTINUOUS_BURST)?.onPreferenceChangeListener =
            this
        findPreference<Preference>(KEY_SETTING_BURST_INTERVAL)?.onPreferenceChangeListener =
            this
        findPreference<Preference>(KEY_SETTING_NUMBER_CONSECUTIVE_SHOTS)?.onPreferenceChangeListener =
            this
        findPreference<Preference>(KEY_SETTING_VIDEO_DURATION)?.onPreferenceChangeListener =
            this
        findPreference<Preference>(KEY_SETTING_FOCUS_SOUND)?.onPreferenceChangeListener =
            this
        findPreference<Preference>(KEY_SETTING_HD_PREVIEW)?.onPreferenceChangeListener =
            this
        findPreference<Preference>(KEY_SETTING_TOUCH_SHOOTING)?.onPreferenceChangeListener =
            this
        findPreference<Preference>(KEY_SETTING_VOLUME_KEY_SHOOTING)?.onPreferenceChangeListener =
            this
        findPreference<Preference>(KEY_SETTING_AUTO_SAVE)?.onPreferenceChangeListener = this
    }


    /**
     * Every editable preference forwards its new value to one view model setter. Only the language
     * branch returns early.
     */
    override fun onPreferenceChange(preference: Preference, value: Any?): Boolean {
        when (preference.key) {
            KEY_LANGUAGE_TAG -> {
                // "null" is the sentinel entry for following the system language. The view model
                // is updated only when the new tag differs from its current value.
                val tag = if (value == "null") null else value
                if (viewModel.themeFlow.value != tag) {
                    // A cleared tag is stored as an empty string, not null.
                    viewModel.setLanguage(if (tag is String) tag else "")

                    viewModel.setLowPower(true)

                    // Tags beginning with "zh_" are turned into BCP 47 form, e.g. "zh_TW" becomes
                    // "zh-TW". Other tags are passed unchanged.
                    val appLocale: LocaleListCompat = if (tag is String) {
                        LocaleListCompat.forLanguageTags(
                            if (tag.startsWith("zh_")) {
                                tag.replace("_", "-")
                            } else tag
                        )
                    } else {
                        // With no tag, the app's current first locale is used. Chinese keeps its
                        // country ("zh" with "CN" gives "zh-CN"), while other languages keep only
                        // the language code, e.g. "en".
                        val currentLocale = requireContext().applicationContext
                            .resources.configuration.locales[0]
                        LocaleListCompat.forLanguageTags(
                            if (currentLocale.language == "zh") {
                                "${currentLocale.language}-${currentLocale.country}"
                            } else {
                                currentLocale.language
                            }
                        )
                    }

                    // AppCompat applies the locale list app-wide and may recreate running
                    // activities. The helper is released afterwards, using a context that must
                    // still be attached.
                    AppCompatDelegate.setApplicationLocales(appLocale)

                    uiCallback.release(requireContext())
                }
                // True lets the ListPreference take the chosen value at once, even when nothing
                // was changed.
                return true
            }

            KEY_SETTING_SHUTTER_SOUND -> {
                // A switch delivers a Boolean. Any other type makes the cast throw
                // ClassCastException.
                viewModel.setShowHints(value as Boolean)
            }

            KEY_SETTING_COUNTDOWN_SOUND -> {
                viewModel.setBetaOptIn(value as Boolean)
            }

            KEY_SETTING_VIDEO_DURATION -> {
                // The list's entry values must be integer strings; anything else makes toInt throw
                // NumberFormatException.
                viewModel.setVolumeLevel(value.toString().toInt())
            }

            KEY_SETTING_FOCUS_SOUND -> {
                viewModel.setVibrate(value as Boolean)
            }

            KEY_SETTING_HD_PREVIEW -> {
                viewModel.setOfflineMode(value as Boolean)
            }

            KEY_SETTING_TOUCH_SHOOTING -> {
                viewModel.setSubtitles(value as Boolean)
            }

            KEY_SETTING_VOLUME_KEY_SHOOTING -> {
                viewModel.setMuted(value as Boolean)
            }

            KEY_SETTING_AUTO_SAVE -> {
                viewModel.setAutoPlay(value as Boolean)
            }

            KEY_SETTING_TIMED_CONTINUOUS_BURST -> {
                viewModel.setPaging(value as Boolean)
            }

            KEY_SETTING_BURST_INTERVAL -> {
                viewModel.setCacheLimit(value.toString().toInt())
            }

            KEY_SETTING_NUMBER_CONSECUTIVE_SHOTS -> {
                viewModel.setFontScale(value.toString().toInt())
            }
        }
        // False keeps the preference at its old state. The new value appears only when the
        // matching view model flow emits and the collector in onViewCreated writes it back.
        return false
    }

    /**
     * Discards every write and answers reads with defaults, so no preference value outlives the
     * view model.
     */
    inner class NoOpPreferenceStore : PreferenceDataStore() {
        override fun putString(key: String?, value: String?) {
            // 什么都不做
        }

        override fun getString(key: String?, defValue: String?): String? {
            // Always returns null, ignoring defValue, so a ListPreference shows no selection until
            // its flow supplies one.
            return null
        }

        override fun putStringSet(key: String?, values: Set<String>?) {
        }

        override fun getStringSet(key: String?, defValues: Set<String>?): Set<String>? {
            // The other getters return the caller's default unchanged.
            return defValues
        }

        override fun putInt(key: String?, value: Int) {
            // 什么都不做
        }

        override fun getInt(key: String?, defValue: Int): Int {
            return defValue
        }

        override fun putBoolean(key: String?, value: Boolean) {
        }

        override fun getBoolean(key: String?, defValue: Boolean): Boolean {
            return defValue
        }
    }

    /**
     * These strings must match the android:key values in R.xml.preferences, or findPreference
     * returns null and the safe calls skip that preference.
     */
    companion object {
        private const val KEY_LANGUAGE_TAG = "key_language_tag"
        private const val KEY_SETTING_TIMED_CONTINUOUS_BURST =
            "key_setting_timed_continuous_burst"
        private const val KEY_SETTING_HD_PREVIEW = "key_setting_hd_preview"
        private const val KEY_SETTING_VIDEO_DURATION = "key_setting_video_duration"
        private const val KEY_SETTING_CHECK_UPDATE = "key_setting_check_update"
        private const val KEY_SETTING_GIFT_TITLE = "key_setting_gift_title"
        private const val KEY_SETTING_SHUTTER_SOUND = "key_setting_shutter_sound"
        private const val KEY_SETTING_COUNTDOWN_SOUND =
            "key_setting_countdown_sound"
        private const val KEY_SETTING_FOCUS_SOUND = "key_setting_focus_sound"
        private const val KEY_SETTING_AUTO_SAVE = "key_setting_auto_save"
        private const val KEY_IS_NIGHT_MODE = "key_is_night_mode"
        private const val KEY_SETTING_FEEDBACK = "key_setting_feedback"
        private const val KEY_SETTING_BURST_INTERVAL = "key_setting_burst_interval"
        private const val KEY_SETTING_NUMBER_CONSECUTIVE_SHOTS =
            "key_setting_number_consecutive_shots"
        private const val KEY_SETTING_TOUCH_SHOOTING = "key_setting_touch_shooting"
        private const val KEY_SETTING_VOLUME_KEY_SHOOTING =
            "key_setting_volume_key_shooting"
        private const val KEY_CAMERA_PRO = "key_camera_pro"
        private const val KEY_SETTING_RATE_FOR_US = "key_setting_rate_for_us"
        private const val KEY_SETTING_PRIVACY_POLICY = "key_setting_privacy_policy"
    }
}
