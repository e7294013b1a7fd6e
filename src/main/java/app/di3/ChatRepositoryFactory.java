/*
 * Builds a new NewsFeedRepository from a NewsFeedApi and an AppCache on every get(). get()
 * resolves both providers and passes the values to the static create. Other code can also call
 * create directly with values it already has, and create runs every null check before it
 * constructs the repository.
 */
package app.di3;

import javax.inject.Provider;
import app.api.NewsFeedApi;
import app.repository.AppCache;
import app.repository.NewsFeedRepository;
import components.ComponentHolder;
import kotlin.jvm.internal.Intrinsics;

public final class ChatRepositoryFactory implements Provider {
    public final ComponentHolder module;
    public final Provider<NewsFeedApi> newsFeedApiProvider;
    public final Provider<AppCache> appCacheProvider;

    public ChatRepositoryFactory(ComponentHolder module, Provider<NewsFeedApi> newsFeedApiProvider, Provider<AppCache> appCacheProvider) {
        this.module = module;
        this.newsFeedApiProvider = newsFeedApiProvider;
        this.appCacheProvider = appCacheProvider;
    }

    public static NewsFeedRepository create(ComponentHolder module, NewsFeedApi service, AppCache appCache) {
        // A null module throws NullPointerException here, before either argument is checked or the
        // repository is built.
        module.getClass();
        Intrinsics.checkNotNullParameter(service, "service");
        Intrinsics.checkNotNullParameter(appCache, "appCache");
        return new NewsFeedRepository(service, appCache);
    }

    @Override
    public final Object get() {
        return create(this.module, this.newsFeedApiProvider.get(), this.appCacheProvider.get());
    }
}
