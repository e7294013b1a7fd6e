/*
 * Produces a ChatService by resolving the Retrofit instance from its provider and calling
 * Retrofit.create, which returns a proxy that turns the interface's annotated methods into HTTP
 * calls.
 */
package app.di3;

import javax.inject.Provider;
import app.api.ChatService;
import app.ui.util.NetworkUtils;
import retrofit2.Retrofit;

public final class ChatServiceFactory implements Provider {
    public final NetworkUtils module;
    public final Provider<Retrofit> retrofitProvider;

    public ChatServiceFactory(NetworkUtils module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final Object get() {
        return this.retrofitProvider.get().create(ChatService.class);
    }
}
