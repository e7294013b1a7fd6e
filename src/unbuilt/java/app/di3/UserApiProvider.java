package app.di3;

import an.a_2;
import androidx.recyclerview.widget.n_2;
import app.api.UserApi;
import app.ui.util.NetworkUtils;
import bs.Retrofit;

/**
 * Supplies the user service built from the Retrofit instance given by the injected provider.
 */
public final class UserApiProvider implements a_2<UserApi> {
    public final NetworkUtils retrofitModule;
    public final a_2<Retrofit> retrofitProvider;

    public UserApiProvider(NetworkUtils retrofitModule,
            a_2<Retrofit> retrofitProvider) {
        this.retrofitModule = retrofitModule;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final UserApi get() {
        // Creates the Retrofit service for the user endpoints
        UserApi userService = (UserApi) n_2.d(retrofitModule, retrofitProvider.get(), "retrofit",
                UserApi.class, "retrofit.create(UserService::class.java)");

        return userService;
    }

}
