/*
 * Builds a new DeleteAccountViewModel.ViewModelFactory on every get(). It fetches the user
 * repository and then the app cache, dereferences the component so a null one throws, and
 * null-checks both values.
 */
package app.di3;

import javax.inject.Provider;
import app.listeners3.DeleteAccountViewModel;
import app.repository.AppCache;
import app.repository.UserRepository;
import app.ui.util.AppComponent;
import kotlin.jvm.internal.Intrinsics;

public final class TopicRepositoryFactory implements Provider {
    public final AppComponent appComponent;
    public final Provider<UserRepository> userRepositoryProvider;
    public final Provider<AppCache> appCacheProvider;

    public TopicRepositoryFactory(AppComponent appComponent, Provider<UserRepository> userRepositoryProvider, Provider<AppCache> appCacheProvider) {
        this.appComponent = appComponent;
        this.userRepositoryProvider = userRepositoryProvider;
        this.appCacheProvider = appCacheProvider;
    }

    @Override
    public final Object get() {
        UserRepository userRepository = this.userRepositoryProvider.get();
        AppCache appCache = this.appCacheProvider.get();
        this.appComponent.getClass();
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        // A null cache is reported under the label "appCacheRepository".
        Intrinsics.checkNotNullParameter(appCache, "appCacheRepository");
        // The factory's constructor takes the cache first and the user repository second, the
        // reverse of the fetch order above.
        return new DeleteAccountViewModel.ViewModelFactory(appCache, userRepository);
    }
}
