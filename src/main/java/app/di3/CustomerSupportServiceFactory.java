/*
 * Supplies a FeedbackService: each get() resolves Retrofit from its provider and returns the proxy
 * Retrofit.create builds for the FeedbackService interface, sharing that Retrofit's base URL,
 * client and converters.
 */
package app.di3;

import javax.inject.Provider;
import app.api.FeedbackService;
import app.ui.util.NetworkUtils;
import retrofit2.Retrofit;

public final class CustomerSupportServiceFactory implements Provider {
    public final NetworkUtils module;
    public final Provider<Retrofit> retrofitProvider;

    public CustomerSupportServiceFactory(NetworkUtils module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final Object get() {
        return this.retrofitProvider.get().create(FeedbackService.class);
    }
}
