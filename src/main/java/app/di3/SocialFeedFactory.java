/*
 * Supplies a ReactionTabViewModel.ViewModelFactory built from a dispatcher provider, the news feed
 * repository and the social network repository, each read on every get().
 */
package app.di3;

public final class SocialFeedFactory implements javax.inject.Provider {
    public final app.ui.util.AppComponent module;

    public final javax.inject.Provider<app.di.DispatcherProvider> dispatcherProvider;

    public final javax.inject.Provider<app.repository.NewsFeedRepository> newsfeedRepositoryProvider;

    public final javax.inject.Provider<app.repository.SocialNetworkRepository> socialNetworkRepositoryProvider;

    /**
     * The two repository providers arrive as ChatRepositoryFactory and WorkerRepositoryFactory;
     * they must yield a NewsFeedRepository and a SocialNetworkRepository, or the assignments in
     * get() fail.
     */
    public SocialFeedFactory(app.ui.util.AppComponent instance,
                             ChatRepositoryFactory newsfeedRepositoryProvider,
                             WorkerRepositoryFactory socialNetworkRepositoryProvider) {

        this.module = instance;
        // The dispatcher provider is not a constructor argument but is fixed to the shared
        // SingletonSupplier.Holder.INSTANCE. Every SocialFeedFactory therefore draws dispatchers
        // from that same holder, and a caller cannot substitute one.
        this.dispatcherProvider = app.di.SingletonSupplier.Holder.INSTANCE;
        this.newsfeedRepositoryProvider = newsfeedRepositoryProvider;
        this.socialNetworkRepositoryProvider = socialNetworkRepositoryProvider;
    }

    @Override
    public Object get() {
        app.di.DispatcherProvider dispatcherProvider = this.dispatcherProvider.get();
        app.repository.NewsFeedRepository newsfeedRepository = this.newsfeedRepositoryProvider.get();
        app.repository.SocialNetworkRepository socialNetworkRepository =
                this.socialNetworkRepositoryProvider.get();
        return new app.reaction.ReactionTabViewModel.ViewModelFactory(dispatcherProvider,
                newsfeedRepository, socialNetworkRepository);
    }
}
