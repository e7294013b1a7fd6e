package app.di3;

import an.a_2;
import android.content.Context;
import app.profile.edit.EditEducationViewModel;
import app.repository.AppCache;
import app.repository.OrganizationRepository;
import app.ui.util.AppComponent;
import on.i_2;

/**
 * Builds the EditEducationViewModel factory from the context, the cache and the organization
 * repository.
 */
public final class OrganizationRepositoryFactory implements a_2 {
    public final AppComponent appComponent;
    public final a_2<Context> contextProvider;
    public final a_2<AppCache> appCacheProvider;
    public final a_2<OrganizationRepository> organizationRepositoryProvider;

    public OrganizationRepositoryFactory(AppComponent appComponent, a_2<Context> contextProvider, a_2<AppCache> appCacheProvider, a_2<OrganizationRepository> organizationRepositoryProvider) {
        this.appComponent = appComponent;
        this.contextProvider = contextProvider;
        this.appCacheProvider = appCacheProvider;
        this.organizationRepositoryProvider = organizationRepositoryProvider;
    }

    @Override // an.a_2
    public final Object get() {
        AppComponent appComponent = this.appComponent;
        Context context = this.contextProvider.get();
        AppCache appCache = this.appCacheProvider.get();
        OrganizationRepository organizationRepository = this.organizationRepositoryProvider.get();
        // The component is null-checked before any argument. All three dependencies have already
        // been fetched by this point, so they are built even if a check fails.
        appComponent.getClass();
        i_2.f(context, "context");
        i_2.f(appCache, "appCacheRepository");
        i_2.f(organizationRepository, "organizationRepository");
        return new EditEducationViewModel.EditEducationViewModelFactory(context, appCache, organizationRepository);
    }
}
