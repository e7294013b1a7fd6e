package app.di3;

import an.a_2;
import app.listeners3.DeleteAccountViewModel;
import app.repository.AppCache;
import app.repository.UserRepository;
import app.ui.util.AppComponent;
import on.i_2;

/**
 * Despite the name, this builds the DeleteAccountViewModel factory.
 */
public final class TopicRepositoryFactory implements a_2 {
    public final AppComponent appComponent;
    public final a_2<UserRepository> userRepositoryProvider;
    public final a_2<AppCache> appCacheProvider;

    public TopicRepositoryFactory(AppComponent appComponent, a_2<UserRepository> userRepositoryProvider, a_2<AppCache> appCacheProvider) {
        this.appComponent = appComponent;
        this.userRepositoryProvider = userRepositoryProvider;
        this.appCacheProvider = appCacheProvider;
    }

    @Override
    public final Object get() {
        AppComponent appComponent = this.appComponent;
        UserRepository userRepository = this.userRepositoryProvider.get();
        AppCache appCache = this.appCacheProvider.get();
        appComponent.getClass();
        i_2.f(userRepository, "userRepository");
        i_2.f(appCache, "appCacheRepository");
        // Note the argument order: cache first, then user repository, which is the reverse of how
        // they are fetched.
        return new DeleteAccountViewModel.ViewModelFactory(appCache, userRepository);
    }
}
