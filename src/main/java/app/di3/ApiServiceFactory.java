/*
 * Hands out the auth service held by an AuthClient: get() pulls the client from its provider,
 * dereferences the module so a null one throws, null-checks the client, and returns
 * authClient.getAuthService().
 */
package app.di3;

import javax.inject.Provider;
import app.api.AuthClient;
import app.ui.util.NetworkUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ApiServiceFactory implements Provider {
    public final NetworkUtils module;
    public final Provider<AuthClient> authClientProvider;

    public ApiServiceFactory(NetworkUtils module, AuthClientProvider retrofitModule) {
        this.module = module;
        this.authClientProvider = retrofitModule;
    }

    @Override
    public final Object get() {
        NetworkUtils module = this.module;
        AuthClient authClient = this.authClientProvider.get();
        module.getClass();
        // A null client throws here, with "serviceBuilder" as the label in the message.
        Intrinsics.checkNotNullParameter(authClient, "serviceBuilder");
        return authClient.getAuthService();
    }
}
