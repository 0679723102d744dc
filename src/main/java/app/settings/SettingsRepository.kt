package app.settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SettingsRepository(
    private val dataStore: DataStore<Preferences>
) {
    private fun languageCodeKey() = stringPreferencesKey("language_code")
    val languageCodeFlow: Flow<String> = dataStore.data
        .map { prefs -> prefs[languageCodeKey()].orEmpty() }

    private fun defaultBooleanKey() = booleanPreferencesKey("default_boolean")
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
        dataStore.edit { prefs -> prefs[booleanSettingKey()] = value }
    }

}
