/*
 * Supplies an AuthTokenAuthenticator assembled from an AppCache, an AuthClient and an
 * ErrorReporter, each pulled from its provider on every get(). MainRetrofitFactory builds its own
 * AuthClient from a property-based URL, but this path uses whatever AuthClient the injected
 * provider yields.
 */
package app.di3;

public final class ErrorAwareRepositoryFactory implements javax.inject.Provider {
    public final app.ui.util.AppComponent module;

    public final javax.inject.Provider<app.repository.AppCache> cacheRepositoryProvider;

    public final javax.inject.Provider<app.api.AuthClient> builderProvider;

    public final javax.inject.Provider<app.errors.ErrorReporter> errorReporterProvider;

    public ErrorAwareRepositoryFactory(app.ui.util.AppComponent instance,
                                       javax.inject.Provider<app.repository.AppCache> cacheRepositoryProvider,
                                       javax.inject.Provider<app.api.AuthClient> builderProvider,
                                       javax.inject.Provider<app.errors.ErrorReporter> errorReporterProvider) {

        this.module = instance;
        this.cacheRepositoryProvider = cacheRepositoryProvider;
        this.builderProvider = builderProvider;
        this.errorReporterProvider = errorReporterProvider;
    }

    @Override
    public Object get() {
        app.repository.AppCache cacheRepository = this.cacheRepositoryProvider.get();
        app.api.AuthClient builder = this.builderProvider.get();
        app.errors.ErrorReporter errorReporter = this.errorReporterProvider.get();
        // The constructor takes the cache first, then the client (held in the field named
        // builderProvider), then the reporter, the same order MainRetrofitFactory uses when it
        // builds its authenticator.
        return new auth.AuthTokenAuthenticator(cacheRepository, builder, errorReporter);
    }
}
