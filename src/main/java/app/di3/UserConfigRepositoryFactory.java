/*
 * Supplies a ForgotPasswordViewModel.Factory from the app cache, the user repository and the
 * remote config reader. Each is drawn from its typed provider on every get() and passed on in that
 * order.
 */
package app.di3;

public final class UserConfigRepositoryFactory implements javax.inject.Provider {
    public final app.ui.util.AppComponent module;

    public final javax.inject.Provider<app.repository.AppCache> appCacheProvider;

    public final javax.inject.Provider<app.repository.UserRepository> userRepositoryProvider;

    public final javax.inject.Provider<remoteconfig.RemoteConfigReader> remoteConfigProvider;

    public UserConfigRepositoryFactory(app.ui.util.AppComponent instance,
                                       javax.inject.Provider<app.repository.AppCache> appCacheProvider, javax.inject.Provider<app.repository.UserRepository> userRepositoryProvider,
                                       javax.inject.Provider<remoteconfig.RemoteConfigReader> remoteConfigProvider) {

        // All three providers arrive with type arguments, so a mismatched binding is rejected
        // where this factory is constructed rather than failing in get().
        this.module = instance;
        this.appCacheProvider = appCacheProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.remoteConfigProvider = remoteConfigProvider;
    }

    @Override
    public Object get() {
        app.repository.AppCache appCacheRepository = this.appCacheProvider.get();
        app.repository.UserRepository userRepository = this.userRepositoryProvider.get();
        remoteconfig.RemoteConfigReader remoteConfigRepository = this.remoteConfigProvider.get();
        // A new factory is built per call; whether the three dependencies are shared across calls
        // depends only on how their providers are bound, since this class caches nothing.
        return new password.ForgotPasswordViewModel.Factory(appCacheRepository, userRepository,
                remoteConfigRepository);
    }
}
