/*
 * Creates the fourth registration step's view model factory from an app cache and a user
 * repository. Both are fetched from their providers on every get() call, and a new factory is
 * returned each time.
 */
package app.di3;

import javax.inject.Provider;
import app.register.RegisterStep4ViewModel;
import app.repository.AppCache;
import app.repository.UserRepository;
import app.ui.util.AppComponent;

public final class RegisterStep4ViewModelFactoryProvider implements
        Provider<RegisterStep4ViewModel.Factory> {
    public final AppComponent module;
    public final Provider<AppCache> appCacheRepositoryProvider;
    public final Provider<UserRepository> userRepositoryProvider;

    public RegisterStep4ViewModelFactoryProvider(AppComponent module,
            Provider<AppCache> appCacheRepositoryProvider,
            Provider<UserRepository> userRepositoryProvider) {
        this.module = module;
        this.appCacheRepositoryProvider = appCacheRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    @Override
    public final RegisterStep4ViewModel.Factory get() {
        // The cache is resolved before the repository and passed in that same order, which matches
        // the factory's parameters.
        AppCache appCacheRepository = this.appCacheRepositoryProvider.get();
        UserRepository userRepository = this.userRepositoryProvider.get();
        RegisterStep4ViewModel.Factory
                registerStep4ViewModelFactory =
                new RegisterStep4ViewModel.Factory(appCacheRepository, userRepository);

        return registerStep4ViewModelFactory;
    }

}
