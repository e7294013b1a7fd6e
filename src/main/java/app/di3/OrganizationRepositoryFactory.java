/*
 * Builds a new EditEducationViewModelFactory from a Context, the app cache and the organization
 * repository on every get(). The three providers are called in that order. The component is then
 * dereferenced and each value null-checked, and the factory receives the values in the same order
 * they were fetched.
 */
package app.di3;

import javax.inject.Provider;
import android.content.Context;
import app.profile.edit.EditEducationViewModel;
import app.repository.AppCache;
import app.repository.OrganizationRepository;
import app.ui.util.AppComponent;
import kotlin.jvm.internal.Intrinsics;

public final class OrganizationRepositoryFactory implements Provider {
    public final AppComponent appComponent;
    public final Provider<Context> contextProvider;
    public final Provider<AppCache> appCacheProvider;
    public final Provider<OrganizationRepository> organizationRepositoryProvider;

    public OrganizationRepositoryFactory(AppComponent appComponent, Provider<Context> contextProvider, Provider<AppCache> appCacheProvider, Provider<OrganizationRepository> organizationRepositoryProvider) {
        this.appComponent = appComponent;
        this.contextProvider = contextProvider;
        this.appCacheProvider = appCacheProvider;
        this.organizationRepositoryProvider = organizationRepositoryProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        AppComponent appComponent = this.appComponent;
        Context context = this.contextProvider.get();
        AppCache appCache = this.appCacheProvider.get();
        OrganizationRepository organizationRepository = this.organizationRepositoryProvider.get();
        // A null component throws NullPointerException here, but only after all three providers
        // have already been called.
        appComponent.getClass();
        Intrinsics.checkNotNullParameter(context, "context");
        // A null cache is reported under the label "appCacheRepository".
        Intrinsics.checkNotNullParameter(appCache, "appCacheRepository");
        Intrinsics.checkNotNullParameter(organizationRepository, "organizationRepository");
        // Each call produces a new factory object.
        return new EditEducationViewModel.EditEducationViewModelFactory(context, appCache, organizationRepository);
    }
}
