/*
 * Builds the third registration step's view model factory from an organization repository and an
 * app cache, calling both providers inline each time get() runs.
 */
package app.di3;

import javax.inject.Provider;
import app.register.RegisterStep3ViewModel;
import app.repository.AppCache;
import app.repository.OrganizationRepository;
import app.ui.util.AppComponent;

public final class RegisterStep3ViewModelFactoryProvider implements
        Provider<RegisterStep3ViewModel.ViewModelFactory> {
    public final AppComponent module;
    public final Provider<OrganizationRepository> organizationRepositoryProvider;
    public final Provider<AppCache> appCacheProvider;

    /**
     * The raw Provider is stored as Provider<AppCache> without a compile-time check, so it must
     * yield AppCache objects. Anything else fails with ClassCastException when get() passes its
     * result on.
     */
    public RegisterStep3ViewModelFactoryProvider(AppComponent module,
            InstallationOrOrganizationFactory organizationRepositoryProvider,
            Provider appCacheProvider) {
        this.module = module;
        this.organizationRepositoryProvider = organizationRepositoryProvider;
        this.appCacheProvider = appCacheProvider;
    }

    @Override
    public final RegisterStep3ViewModel.ViewModelFactory get() {
        RegisterStep3ViewModel.ViewModelFactory
                viewModelFactory = new RegisterStep3ViewModel.ViewModelFactory(
                this.organizationRepositoryProvider.get(), this.appCacheProvider.get());

        return viewModelFactory;
    }


}
