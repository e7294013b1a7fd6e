package app.di3;

import an.a_2;
import app.countries.CountrySelectionViewModel;
import app.repository.AppCache;
import app.repository.CloudRepository;
import app.ui.util.AppComponent;
import on.i_2;

/**
 * Despite the name, this builds the CountrySelectionViewModel factory from the cache and the cloud
 * repository.
 */
public final class CloudRepositoryFactory implements a_2 {
    public final AppComponent appComponent;
    public final a_2<AppCache> appCacheProvider;
    public final a_2<CloudRepository> cloudRepositoryProvider;

    public CloudRepositoryFactory(AppComponent appComponent, a_2<AppCache> appCacheProvider, a_2<CloudRepository> cloudRepositoryProvider) {
        this.appComponent = appComponent;
        this.appCacheProvider = appCacheProvider;
        this.cloudRepositoryProvider = cloudRepositoryProvider;
    }

    @Override
    public final Object get() {
        AppComponent appComponent = this.appComponent;
        AppCache appCache = this.appCacheProvider.get();
        CloudRepository cloudRepository = this.cloudRepositoryProvider.get();
        // The holder is null-checked before its arguments.
        appComponent.getClass();
        i_2.f(appCache, "appCacheRepository");
        i_2.f(cloudRepository, "cloudRepository");
        return new CountrySelectionViewModel.CountrySelectionViewModelFactory(appCache, cloudRepository);
    }
}
