/*
 * Supplies a CpdService: get() resolves the Retrofit instance from its provider and returns the
 * proxy Retrofit.create builds for the CpdService interface, using that instance's configuration.
 */
package app.di3;

import javax.inject.Provider;
import app.api.CpdService;
import app.ui.util.NetworkUtils;
import retrofit2.Retrofit;

public final class CpdServiceFactory implements Provider {
    public final NetworkUtils module;
    public final Provider<Retrofit> retrofitProvider;

    public CpdServiceFactory(NetworkUtils module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final Object get() {
        return this.retrofitProvider.get().create(CpdService.class);
    }
}
