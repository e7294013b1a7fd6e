package common

/**
 * The session module of the app-wide component: AuthServiceProvider (the in-memory session),
 * PreferencesSessionStoreProvider (the AppCache), AppCacheRepositoryFactory (the AuthInterceptor)
 * and FeedItemFactoryProvider take it.
 */
class AppModule
