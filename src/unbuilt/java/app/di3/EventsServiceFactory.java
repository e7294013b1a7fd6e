package app.di3;

import an.a_2;
import app.api.EventService;
import app.ui.util.NetworkUtils;
import androidx.recyclerview.widget.n_2;
import bs.c0_2;

/**
 * Builds EventService from Retrofit on every call.
 */
public final class EventsServiceFactory implements a_2 {
    public final NetworkUtils module;
    public final a_2<c0_2> retrofitProvider;

    public EventsServiceFactory(NetworkUtils module, a_2<c0_2> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final Object get() {
        return (EventService) n_2.d(this.module, this.retrofitProvider.get(), "retrofit", EventService.class,
                "retrofit.create(EventsService::class.java)");
    }
}
