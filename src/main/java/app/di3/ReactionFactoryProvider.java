/*
 * Builds the factory for DefaultReactionViewModel from a dispatcher supplier and a news-feed
 * repository provider. Both are fetched on every get() call, and each call returns a new factory.
 */
package app.di3;

import javax.inject.Provider;
import app.di.DispatcherProvider;
import app.di.SingletonSupplier;
import app.feed.reaction.DefaultReactionViewModel;
import app.repository.NewsFeedRepository;
import app.ui.util.AppComponent;

public final class ReactionFactoryProvider implements Provider<DefaultReactionViewModel.Factory> {
    public final AppComponent module;
    public final Provider<DispatcherProvider> dispatcherProvider;
    public final Provider<NewsFeedRepository> newsfeedRepositoryProvider;

    public ReactionFactoryProvider(AppComponent module,
            ChatRepositoryFactory newsfeedRepositoryProvider) {
        // The dispatcher supplier is not a constructor parameter. It is read from a static
        // instance, so every ReactionFactoryProvider uses the same supplier object.
        SingletonSupplier dispatcherProvider = SingletonSupplier.Holder.INSTANCE;
        this.module = module;
        this.dispatcherProvider = dispatcherProvider;
        this.newsfeedRepositoryProvider = newsfeedRepositoryProvider;
    }

    @Override
    public final DefaultReactionViewModel.Factory get() {
        DispatcherProvider dispatcherProvider = this.dispatcherProvider.get();
        NewsFeedRepository newsfeedRepository = this.newsfeedRepositoryProvider.get();
        // The factory receives the dispatcher supplier first and the repository second, matching
        // the order in which they were resolved.
        DefaultReactionViewModel.Factory factory =
                new DefaultReactionViewModel.Factory(dispatcherProvider, newsfeedRepository);

        return factory;
    }

}
