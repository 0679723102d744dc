package app.settings

/**
 * SettingsSource under the name the application uses.
 */
interface UserPreferences : SettingsSource
