package app.di3;

import an.a_2;
import app.register.RegisterStep3ViewModel;
import app.repository.AppCache;
import app.repository.OrganizationRepository;
import app.ui.util.AppComponent;

/**
 * Supplies the third registration step factory from the organization repository and the app cache.
 */
public final class RegisterStep3ViewModelFactoryProvider implements
        a_2<RegisterStep3ViewModel.ViewModelFactory> {
    public final AppComponent module;
    public final a_2<OrganizationRepository> organizationRepositoryProvider;
    public final a_2<AppCache> appCacheProvider;

    public RegisterStep3ViewModelFactoryProvider(AppComponent module,
            InstallationOrOrganizationFactory organizationRepositoryProvider,
            a_2 appCacheProvider) {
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
