/*
 * Supplies the JobService API object by calling create() on the Retrofit from the injected
 * provider. The provider is asked again on each get(), and create() returns a new proxy per call.
 */
package app.di3;

public final class JobServiceFactory implements javax.inject.Provider {
    public final app.ui.util.NetworkUtils module;

    public final javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;

    public JobServiceFactory(app.ui.util.NetworkUtils instance,
                             javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {

        this.module = instance;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Object get() {
        // Creates the job service on the helper's Retrofit.
        return this.retrofitProvider.get().create(app.api.JobService.class);
    }
}
