package app.di3;

import an.a_2;
import app.groups.AuthService;

/**
 * Each call returns a new auth service; the module is not used.
 */
public final class AuthServiceProvider implements a_2<AuthService> {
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
