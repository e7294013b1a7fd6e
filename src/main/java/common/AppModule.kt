/*
 * Holds four mutable process-wide strings in a companion object, all starting empty. @JvmField
 * exposes them to Java as plain static fields, with no getters or setters, so one write replaces
 * the value for every reader.
 */
package common

/**
 * The session module of the app-wide component: AuthServiceProvider (the in-memory session),
 * PreferencesSessionStoreProvider (the AppCache), AppCacheRepositoryFactory (the AuthInterceptor)
 * and FeedItemFactoryProvider take it.
 */
class AppModule {
    companion object {
        /**
         * Keys that MainActivity prefixes with the current group's acronym when it starts (the
         * module is also imported as events./listeners.AvatarClickListener). Nothing else reads
         * them, and their first values did not survive: they start empty.
         */
        @JvmField var primary = ""
        @JvmField var secondary = ""
        @JvmField var tertiary = ""
        @JvmField var suffix = ""
    }
}
