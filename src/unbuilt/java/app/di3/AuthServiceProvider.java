package app.di3;

import javax.inject.Provider;
import app.groups.AuthService;

/**
 * Each call returns a new auth service; the module is not used.
 */
public final class AuthServiceProvider implements Provider<AuthService> {
    public final on.c0_2 module;

    public AuthServiceProvider(on.c0_2 module) {

        this.module = module;
    }

    @Override
    public final AuthService get() {
        AuthService authToken = new AuthService();

        return authToken;
    }

}
