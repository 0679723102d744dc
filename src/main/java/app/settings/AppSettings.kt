package app.settings

/**
 * SettingsSource under the name the DI graph and the workers use. It extends the other names too,
 * so the one repository can be handed to any of them, from Kotlin or Java.
 */
interface AppSettings : UserPrefs, UserPreferences
