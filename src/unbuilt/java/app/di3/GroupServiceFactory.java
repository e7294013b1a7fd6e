package app.di3;

import an.a_2;
import app.api.GroupService;
import app.ui.util.NetworkUtils;
import androidx.recyclerview.widget.n_2;
import bs.c0_2;

/**
 * Builds GroupService from the provided Retrofit instance.
 */
public final class GroupServiceFactory implements a_2 {
    public final NetworkUtils module;
    public final a_2<c0_2> retrofitProvider;

    public GroupServiceFactory(NetworkUtils module, a_2<c0_2> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final Object get() {
        return (GroupService) n_2.d(this.module, this.retrofitProvider.get(), "retrofit", GroupService.class,
                "retrofit.create(GroupService::class.java)");
    }
}
