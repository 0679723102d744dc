package app.settings

/**
 * SettingsSource under the name SettingsViewModel uses.
 */
interface UserPrefs : SettingsSource
