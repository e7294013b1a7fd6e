package app.di3;

import an.a_2;
import androidx.recyclerview.widget.n_2;
import app.api.RoleApi;
import app.ui.util.NetworkUtils;
import bs.Retrofit;

/**
 * Supplies the role service built from the Retrofit instance given by the injected provider.
 */
public final class RoleApiProvider implements a_2<RoleApi> {
    public final NetworkUtils retrofitModule;
    public final a_2<Retrofit> retrofitProvider;

    public RoleApiProvider(NetworkUtils retrofitModule, a_2<Retrofit> retrofitProvider) {
        this.retrofitModule = retrofitModule;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final RoleApi get() {
        // Creates the Retrofit service for the role endpoints
        RoleApi roleService = (RoleApi) n_2.d(retrofitModule, retrofitProvider.get(), "retrofit",
                RoleApi.class, "retrofit.create(RoleService::class.java)");

        return roleService;
    }

}
