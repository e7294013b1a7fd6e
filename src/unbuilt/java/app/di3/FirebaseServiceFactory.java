package app.di3;

import an.a_2;
import app.api.ContentService;
import app.ui.util.NetworkUtils;
import androidx.recyclerview.widget.n_2;
import bs.c0_2;

/**
 * Builds ContentService from Retrofit; the label names it by another name.
 */
public final class FirebaseServiceFactory implements a_2 {
    public final NetworkUtils module;
    public final a_2<c0_2> retrofitProvider;

    public FirebaseServiceFactory(NetworkUtils module, a_2<c0_2> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final Object get() {
        return (ContentService) n_2.d(this.module, this.retrofitProvider.get(), "retrofit", ContentService.class,
                "retrofit.create(FirebaseService::class.java)");
    }
}
