package app.di3;

import an.a_2;
import app.api.CpdService;
import app.ui.util.NetworkUtils;
import androidx.recyclerview.widget.n_2;
import bs.c0_2;

/**
 * Builds CpdService from the provided Retrofit instance on each get().
 */
public final class CpdServiceFactory implements a_2 {
    public final NetworkUtils module;
    public final a_2<c0_2> retrofitProvider;

    public CpdServiceFactory(NetworkUtils module, a_2<c0_2> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final Object get() {
        return (CpdService) n_2.d(this.module, this.retrofitProvider.get(), "retrofit", CpdService.class,
                "retrofit.create(CpdService::class.java)");
    }
}
