/*
 * Builds a new CountrySelectionViewModelFactory from the app cache and the cloud repository on
 * every get(). It returns the factory object itself rather than a view model.
 */
package app.di3;

import javax.inject.Provider;
import app.countries.CountrySelectionViewModel;
import app.repository.AppCache;
import app.repository.CloudRepository;
import app.ui.util.AppComponent;
import kotlin.jvm.internal.Intrinsics;

public final class CloudRepositoryFactory implements Provider {
    public final AppComponent appComponent;
    public final Provider<AppCache> appCacheProvider;
    public final Provider<CloudRepository> cloudRepositoryProvider;

    public CloudRepositoryFactory(AppComponent appComponent, Provider<AppCache> appCacheProvider, Provider<CloudRepository> cloudRepositoryProvider) {
        this.appComponent = appComponent;
        this.appCacheProvider = appCacheProvider;
        this.cloudRepositoryProvider = cloudRepositoryProvider;
    }

    @Override
    public final Object get() {
        AppCache appCache = this.appCacheProvider.get();
        CloudRepository cloudRepository = this.cloudRepositoryProvider.get();
        // Both dependencies are fetched before the component is dereferenced, so a null component
        // still triggers both provider calls before it throws NullPointerException.
        this.appComponent.getClass();
        // If the cache is null, the exception message names it "appCacheRepository".
        Intrinsics.checkNotNullParameter(appCache, "appCacheRepository");
        Intrinsics.checkNotNullParameter(cloudRepository, "cloudRepository");
        return new CountrySelectionViewModel.CountrySelectionViewModelFactory(appCache, cloudRepository);
    }
}
