/*
 * Exposes the VersionApi endpoints by creating a Retrofit proxy from the provider's Retrofit
 * instance. The proxy inherits that instance's OkHttp client and converter, and a new one is built
 * on each get() call.
 */
package app.di3;

import javax.inject.Provider;
import app.api.VersionApi;
import app.ui.util.NetworkUtils;
import retrofit2.Retrofit;

public final class VersionApiProvider implements Provider<VersionApi> {
    public final NetworkUtils retrofitModule;
    public final Provider<Retrofit> retrofitProvider;

    public VersionApiProvider(NetworkUtils retrofitModule,
            Provider<Retrofit> retrofitProvider) {
        this.retrofitModule = retrofitModule;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final VersionApi get() {
        // Creates the Retrofit service for the version endpoints
        VersionApi versionService = retrofitProvider.get().create(VersionApi.class);

        return versionService;
    }

}
