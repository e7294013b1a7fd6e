package app.di3;

/**
 * Supplies the job service created from the shared REST client, with the call reading that client
 * provider each time.
 */
public final class JobServiceFactory implements inject.Supplier {
    public final app.ui.util.NetworkUtils module;

    public final inject.Supplier<rest.ApiClient> retrofitProvider;

    public JobServiceFactory(app.ui.util.NetworkUtils instance,
                             inject.Supplier<rest.ApiClient> retrofitProvider) {

        this.module = instance;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Object get() {
        // Casts the helper's result to the job service interface.
        return (api.JobService) this.retrofitProvider.get().create(api.JobService.class);
    }
}
