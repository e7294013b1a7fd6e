/*
 * Produces a UserApi proxy from the Retrofit instance its provider returns. The interface's
 * methods become HTTP calls against that Retrofit's base URL, and every get() call builds the
 * proxy again.
 */
package app.di3;

import javax.inject.Provider;
import app.api.UserApi;
import app.ui.util.NetworkUtils;
import retrofit2.Retrofit;

public final class UserApiProvider implements Provider<UserApi> {
    public final NetworkUtils retrofitModule;
    public final Provider<Retrofit> retrofitProvider;

    public UserApiProvider(NetworkUtils retrofitModule,
            Provider<Retrofit> retrofitProvider) {
        this.retrofitModule = retrofitModule;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final UserApi get() {
        // Creates the Retrofit service for the user endpoints
        UserApi userService = retrofitProvider.get().create(UserApi.class);

        return userService;
    }

}
