package app.di3;

import an.a_2;
import app.api.NewsFeedApi;
import app.repository.AppCache;
import app.repository.NewsFeedRepository;
import components.ComponentHolder;
import on.i_2;

/**
 * Provider for NewsFeedRepository, despite the class name.
 */
public final class ChatRepositoryFactory implements a_2 {
    public final ComponentHolder module;
    public final a_2<NewsFeedApi> newsFeedApiProvider;
    public final a_2<AppCache> appCacheProvider;

    public ChatRepositoryFactory(ComponentHolder module, a_2<NewsFeedApi> newsFeedApiProvider, a_2<AppCache> appCacheProvider) {
        this.module = module;
        this.newsFeedApiProvider = newsFeedApiProvider;
        this.appCacheProvider = appCacheProvider;
    }

    /**
     * The arguments are null-checked in order, module first, so the first missing dependency is
     * the one reported.
     */
    public static NewsFeedRepository create(ComponentHolder module, NewsFeedApi service, AppCache appCache) {
        module.getClass();
        i_2.f(service, "service");
        i_2.f(appCache, "appCache");
        return new NewsFeedRepository(service, appCache);
    }

    @Override
    public final Object get() {
        return create(this.module, this.newsFeedApiProvider.get(), this.appCacheProvider.get());
    }
}
