/*
 * Supplies a GroupsViewModel.ViewModelFactory from the app cache, the group repository and the
 * user repository. Each is taken from its provider on every get(), in that order.
 */
package app.di3;

public final class GroupsUseCaseFactory implements javax.inject.Provider {
    public final app.ui.util.AppComponent module;

    public final javax.inject.Provider<app.repository.AppCache> appCacheProvider;

    public final javax.inject.Provider<app.repository.GroupRepository> groupsRepositoryProvider;

    public final javax.inject.Provider<app.repository.UserRepository> userRepositoryProvider;

    public GroupsUseCaseFactory(app.ui.util.AppComponent instance,
                                app.di2.AppComponent.NavigatorProvider appCacheProvider,
                                GroupRepositoryFactory groupsRepositoryProvider,
                                UserRepositoryFactory userRepositoryProvider) {

        this.module = instance;
        // The app cache provider comes in as app.di2.AppComponent.NavigatorProvider and is stored
        // as a Provider of AppCache without a type check. A provider that yields anything else
        // fails with a ClassCastException at the first get(), not here.
        this.appCacheProvider = appCacheProvider;
        this.groupsRepositoryProvider = groupsRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    @Override
    public Object get() {
        app.repository.AppCache appCache = this.appCacheProvider.get();
        app.repository.GroupRepository groupsRepository = this.groupsRepositoryProvider.get();
        app.repository.UserRepository userRepository = this.userRepositoryProvider.get();
        return new app.feed.postmenu.GroupsViewModel.ViewModelFactory(appCache, groupsRepository, userRepository);
    }
}
