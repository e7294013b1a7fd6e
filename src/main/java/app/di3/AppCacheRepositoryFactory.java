/*
 * Supplies an AuthInterceptor wrapped around the AppCache from the injected provider. Each get()
 * asks the provider for the cache again and builds a new interceptor, so no interceptor is reused
 * between calls.
 */
package app.di3;

public final class AppCacheRepositoryFactory implements javax.inject.Provider {
    public final common.AppModule module;

    public final javax.inject.Provider<app.repository.AppCache> appCacheProvider;

    public AppCacheRepositoryFactory(common.AppModule instance,
                                     javax.inject.Provider<app.repository.AppCache> appCacheProvider) {

        this.module = instance;
        this.appCacheProvider = appCacheProvider;
    }

    @Override
    public Object get() {
        app.repository.AppCache appCache = this.appCacheProvider.get();
        return new app.auth.AuthInterceptor(appCache);
    }
}
