package app.di3;

import an.a_2;
import app.api.FeedbackService;
import app.ui.util.NetworkUtils;
import androidx.recyclerview.widget.n_2;
import bs.c0_2;

/**
 * Builds FeedbackService from Retrofit. The label string names the type by another name and
 * contains an ellipsis, and is kept as is.
 */
public final class CustomerSupportServiceFactory implements a_2 {
    public final NetworkUtils module;
    public final a_2<c0_2> retrofitProvider;

    public CustomerSupportServiceFactory(NetworkUtils module, a_2<c0_2> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final Object get() {
        return (FeedbackService) n_2.d(this.module, this.retrofitProvider.get(), "retrofit", FeedbackService.class,
                "retrofit.create(Customer\u2026pportService::class.java)");
    }
}
