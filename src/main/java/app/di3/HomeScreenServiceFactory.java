/*
 * Creates the HomeService API from the Retrofit that the provider supplies. Retrofit's create()
 * returns a proxy that sends each interface method through that instance's client and converters.
 */
package app.di3;

public final class HomeScreenServiceFactory implements javax.inject.Provider {
    public final app.ui.util.NetworkUtils module;

    public final javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;

    public HomeScreenServiceFactory(app.ui.util.NetworkUtils instance,
                                    javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {

        this.module = instance;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Object get() {
        return this.retrofitProvider.get().create(app.api.HomeService.class);
    }
}
