/*
 * Supplies a LoginViewModel.Factory, which needs the user repository, the role repository, the app
 * cache, the remote config reader and the group repository. get() draws one value from each of the
 * five providers in declaration order and hands them to the factory constructor in the same order,
 * making a new factory per call. If any provider throws, no factory is built.
 */
package app.di3;

public final class RoleSettingsFactory implements javax.inject.Provider {
    public final app.ui.util.AppComponent module;

    public final javax.inject.Provider<app.repository.UserRepository> userRepositoryProvider;

    public final javax.inject.Provider<app.repository.RoleRepository> roleRepositoryProvider;

    public final javax.inject.Provider<app.repository.AppCache> appCacheProvider;

    public final javax.inject.Provider<remoteconfig.RemoteConfigReader> remoteConfigProvider;

    public final javax.inject.Provider<app.repository.GroupRepository> groupRepositoryProvider;

    /**
     * Every dependency here arrives as a Provider with its type argument, unlike the sibling
     * factories that take raw or concrete provider classes, so the compiler checks element types
     * where this factory is constructed.
     */
    public RoleSettingsFactory(app.ui.util.AppComponent instance,
                               javax.inject.Provider<app.repository.UserRepository> userRepositoryProvider,
                               javax.inject.Provider<app.repository.RoleRepository> roleRepositoryProvider,
                               javax.inject.Provider<app.repository.AppCache> appCacheProvider,
                               javax.inject.Provider<remoteconfig.RemoteConfigReader> remoteConfigProvider,
                               javax.inject.Provider<app.repository.GroupRepository> groupRepositoryProvider) {

        this.module = instance;
        this.userRepositoryProvider = userRepositoryProvider;
        this.roleRepositoryProvider = roleRepositoryProvider;
        this.appCacheProvider = appCacheProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.groupRepositoryProvider = groupRepositoryProvider;
    }

    @Override
    public Object get() {
        app.repository.UserRepository userRepository = this.userRepositoryProvider.get();
        app.repository.RoleRepository roleRepository = this.roleRepositoryProvider.get();
        app.repository.AppCache appCacheRepository = this.appCacheProvider.get();
        remoteconfig.RemoteConfigReader remoteConfigRepository = this.remoteConfigProvider.get();
        app.repository.GroupRepository groupRepository = this.groupRepositoryProvider.get();
        // The five arguments are positional; the remote config reader, stored under a
        // repository-style local name, goes fourth, between the app cache and the group
        // repository.
        return new app.login.LoginViewModel.Factory(userRepository, roleRepository,
                appCacheRepository, remoteConfigRepository, groupRepository);
    }
}
