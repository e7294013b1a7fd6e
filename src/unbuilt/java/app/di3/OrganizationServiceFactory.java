package app.di3;

/**
 * Supplies the organization service from the shared REST client;
 * InstallationOrOrganizationFactory's default case consumes this service.
 */
public final class OrganizationServiceFactory implements inject.Supplier {
    public final app.ui.util.NetworkUtils module;

    public final inject.Supplier<rest.ApiClient> retrofitProvider;

    public OrganizationServiceFactory(app.ui.util.NetworkUtils instance,
                                      inject.Supplier<rest.ApiClient> retrofitProvider) {

        this.module = instance;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Object get() {
        // Casts the helper's result to the organization service interface.
        return (api.OrganizationService) this.retrofitProvider.get().create(api.OrganizationService.class);
    }
}
