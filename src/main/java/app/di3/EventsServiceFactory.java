/*
 * Supplies an EventService: each get() resolves Retrofit from its provider and returns the proxy
 * that Retrofit.create builds for the EventService interface, sharing that instance's HTTP setup.
 */
package app.di3;

import javax.inject.Provider;
import app.api.EventService;
import app.ui.util.NetworkUtils;
import retrofit2.Retrofit;

public final class EventsServiceFactory implements Provider {
    public final NetworkUtils module;
    public final Provider<Retrofit> retrofitProvider;

    public EventsServiceFactory(NetworkUtils module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final Object get() {
        return this.retrofitProvider.get().create(EventService.class);
    }
}
