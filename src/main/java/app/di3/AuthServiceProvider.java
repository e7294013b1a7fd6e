/*
 * Creates a new AuthService each time get() is called, with no arguments and no caching.
 */
package app.di3;

import javax.inject.Provider;
import app.groups.AuthService;

public final class AuthServiceProvider implements Provider<AuthService> {
    public final common.AppModule module;

    public AuthServiceProvider(common.AppModule module) {

        this.module = module;
    }

    @Override
    public final AuthService get() {
        AuthService authToken = new AuthService();

        return authToken;
    }

}
