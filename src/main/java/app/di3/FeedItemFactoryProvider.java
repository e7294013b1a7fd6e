/*
 * Builds a FeedItemFactory around the AppCache supplied by its provider and creates a new factory
 * on each get() call.
 */
package app.di3;

import javax.inject.Provider;
import app.feed.listeners.FeedItemFactory;
import app.repository.AppCache;

public final class FeedItemFactoryProvider implements Provider<FeedItemFactory> {
    public final common.AppModule module;
    public final Provider<AppCache> appCacheRepositoryProvider;

    public FeedItemFactoryProvider(common.AppModule module,
            Provider<AppCache> appCacheRepositoryProvider) {
        this.module = module;
        this.appCacheRepositoryProvider = appCacheRepositoryProvider;
    }

    @Override
    public final FeedItemFactory get() {
        // The cache is fetched per call, so whether factories share one cache depends on how that
        // provider is scoped.
        AppCache appCacheRepository = this.appCacheRepositoryProvider.get();
        FeedItemFactory
                feedItemFactory = new FeedItemFactory(appCacheRepository);

        return feedItemFactory;
    }

}
