package app.di3;

import an.a_2;
import app.api.AuthClient;
import app.ui.util.NetworkUtils;
import on.i_2;

/**
 * Provider that hands out the auth service built by the AuthClient it is given; each get() asks
 * the client again, so caching is left to the client.
 */
public final class ApiServiceFactory implements a_2 {
    public final NetworkUtils module;
    public final a_2<AuthClient> authClientProvider;

    public ApiServiceFactory(NetworkUtils module, RetrofitModule retrofitModule) {
        this.module = module;
        this.authClientProvider = retrofitModule;
    }

    @Override
    public final Object get() {
        NetworkUtils module = this.module;
        AuthClient authClient = this.authClientProvider.get();
        // Dereferences the module so a null module fails here, before any service is built.
        module.getClass();
        i_2.f(authClient, "serviceBuilder");
        return authClient.getAuthService();
    }
}
