package app.di3;

import an.a_2;
import app.api.ChatService;
import app.ui.util.NetworkUtils;
import androidx.recyclerview.widget.n_2;
import bs.c0_2;

/**
 * Builds ChatService from the Retrofit instance; the trailing string labels the create call for
 * error reporting.
 */
public final class ChatServiceFactory implements a_2 {
    public final NetworkUtils module;
    public final a_2<c0_2> retrofitProvider;

    public ChatServiceFactory(NetworkUtils module, a_2<c0_2> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final Object get() {
        return (ChatService) n_2.d(this.module, this.retrofitProvider.get(), "retrofit", ChatService.class,
                "retrofit.create(ChatService::class.java)");
    }
}
