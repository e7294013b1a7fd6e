package app.di3;

import an.a_2;
import androidx.recyclerview.widget.n_2;
import app.api.VersionApi;
import app.ui.util.NetworkUtils;
import bs.Retrofit;

/**
 * Supplies the version service built from the Retrofit instance given by the injected provider.
 */
public final class VersionApiProvider implements a_2<VersionApi> {
    public final NetworkUtils retrofitModule;
    public final a_2<Retrofit> retrofitProvider;

    public VersionApiProvider(NetworkUtils retrofitModule,
            a_2<Retrofit> retrofitProvider) {
        this.retrofitModule = retrofitModule;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final VersionApi get() {
        // Creates the Retrofit service for the version endpoints
        VersionApi versionService = (VersionApi) n_2.d(retrofitModule, retrofitProvider.get(), "retrofit",
                VersionApi.class, "retrofit.create(VersionService::class.java)");

        return versionService;
    }

}
