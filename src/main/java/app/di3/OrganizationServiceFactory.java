/*
 * Supplies the OrganizationApi implementation from the injected Retrofit.
 * InstallationOrOrganizationFactory's non-zero case casts its dependency to exactly this type to
 * build its OrganizationRepository.
 */
package app.di3;

public final class OrganizationServiceFactory implements javax.inject.Provider {
    public final app.ui.util.NetworkUtils module;

    public final javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;

    public OrganizationServiceFactory(app.ui.util.NetworkUtils instance,
                                      javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {

        this.module = instance;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Object get() {
        // Creates the organization service on the helper's Retrofit.
        return this.retrofitProvider.get().create(app.api.OrganizationApi.class);
    }
}
