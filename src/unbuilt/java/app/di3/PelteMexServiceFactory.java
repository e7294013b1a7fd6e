package app.di3;

import an.a_2;
import app.api.DrugService;
import app.ui.util.NetworkUtils;
import androidx.recyclerview.widget.n_2;
import bs.c0_2;

/**
 * Builds DrugService from Retrofit; the label names the type differently.
 */
public final class PelteMexServiceFactory implements a_2 {
    public final NetworkUtils module;
    public final a_2<c0_2> retrofitProvider;

    public PelteMexServiceFactory(NetworkUtils module, a_2<c0_2> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final Object get() {
        return (DrugService) n_2.d(this.module, this.retrofitProvider.get(), "retrofit", DrugService.class,
                "retrofit.create(PelteMexService::class.java)");
    }
}
