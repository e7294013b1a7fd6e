package app.prefs

/**
 * The app's local store, as the ServiceLocator hands it out (getPreferences) and screens inject it.
 */
interface LocalStore
