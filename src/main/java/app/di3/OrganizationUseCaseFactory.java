/*
 * Supplies an EditProfileViewModelFactory built from a StringProvider, the app cache and the
 * organization repository. get() fetches them from their providers in that order and passes them
 * to the factory in the same order, so each call yields a new factory.
 */
package app.di3;

public final class OrganizationUseCaseFactory implements javax.inject.Provider {
    public final app.ui.util.AppComponent module;

    public final javax.inject.Provider<app.prefs.StringProvider> resourceComponentProvider;

    public final javax.inject.Provider<app.repository.AppCache> appCacheRepositoryProvider;

    public final javax.inject.Provider<app.repository.OrganizationRepository> organizationRepositoryProvider;

    public OrganizationUseCaseFactory(app.ui.util.AppComponent instance,
                                      app.di2.AppComponent.SessionStoreProvider resourceComponentProvider,
                                      javax.inject.Provider appCacheRepositoryProvider,
                                      javax.inject.Provider organizationRepositoryProvider) {

        this.module = instance;
        // The string provider arrives as app.di2.AppComponent.SessionStoreProvider and the other
        // two as raw providers. All three are stored as typed providers without a check, so an
        // element of the wrong type shows up only as a ClassCastException when get() assigns it.
        this.resourceComponentProvider = resourceComponentProvider;
        this.appCacheRepositoryProvider = appCacheRepositoryProvider;
        this.organizationRepositoryProvider = organizationRepositoryProvider;
    }

    @Override
    public Object get() {
        app.prefs.StringProvider resourceComponent = this.resourceComponentProvider.get();
        app.repository.AppCache appCacheRepository = this.appCacheRepositoryProvider.get();
        app.repository.OrganizationRepository organizationRepository =
                this.organizationRepositoryProvider.get();
        return new app.profile.edit.EditProfileViewModel.EditProfileViewModelFactory(resourceComponent,
                appCacheRepository, organizationRepository);
    }
}
