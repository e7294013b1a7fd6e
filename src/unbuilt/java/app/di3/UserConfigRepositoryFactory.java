package app.di3;

/**
 * Supplies the forgot password view model factory, built fresh on each call.
 */
public final class UserConfigRepositoryFactory implements inject.Supplier {
    public final modules.AppComponent module;

    public final inject.Supplier<app.repository.AppCache> appCacheProvider;

    public final inject.Supplier<app.repository.UserRepository> userRepositoryProvider;

    public final inject.Supplier<remoteconfig.RemoteConfigReader> remoteConfigProvider;

    public UserConfigRepositoryFactory(modules.AppComponent instance,
                                       inject.Supplier<app.repository.AppCache> appCacheProvider, inject.Supplier<app.repository.UserRepository> userRepositoryProvider,
                                       inject.Supplier<remoteconfig.RemoteConfigReader> remoteConfigProvider) {

        this.module = instance;
        this.appCacheProvider = appCacheProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.remoteConfigProvider = remoteConfigProvider;
    }

    @Override
    public Object get() {
        // Dependencies are read in constructor argument order: cache, user repository, remote
        // config.
        app.repository.AppCache appCacheRepository = this.appCacheProvider.get();
        app.repository.UserRepository userRepository = this.userRepositoryProvider.get();
        remoteconfig.RemoteConfigReader remoteConfigRepository = this.remoteConfigProvider.get();
        // Swapping arguments of matching types would compile only if the types agree, so keep this
        // order aligned with the factory constructor.
        return new password.ForgotPasswordViewModel.Factory(appCacheRepository, userRepository,
                remoteConfigRepository);
    }
}
