/*
 * Turns the Retrofit instance from its provider into a RoleApi implementation through
 * Retrofit.create. That call generates a proxy whose methods follow the interface's annotations,
 * and each get() builds a new proxy.
 */
package app.di3;

import javax.inject.Provider;
import app.api.RoleApi;
import app.ui.util.NetworkUtils;
import retrofit2.Retrofit;

public final class RoleApiProvider implements Provider<RoleApi> {
    public final NetworkUtils retrofitModule;
    public final Provider<Retrofit> retrofitProvider;

    public RoleApiProvider(NetworkUtils retrofitModule, Provider<Retrofit> retrofitProvider) {
        this.retrofitModule = retrofitModule;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final RoleApi get() {
        // Creates the Retrofit service for the role endpoints
        RoleApi roleService = retrofitProvider.get().create(RoleApi.class);

        return roleService;
    }

}
