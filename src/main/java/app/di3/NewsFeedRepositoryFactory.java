/*
 * Serves two bindings selected by caseIndex. Index 0 creates the NewsFeedApi from a Retrofit;
 * every other index builds a TopicRepository over a TopicApi through the static newsFeedRepository
 * helper.
 */
package app.di3;

public final class NewsFeedRepositoryFactory implements javax.inject.Provider {
    public final int caseIndex;
    public final Object source;
    public final javax.inject.Provider dependencyProvider;

    public NewsFeedRepositoryFactory(Object instance,
                                     javax.inject.Provider retrofitProvider, int caseIndex) {

        this.caseIndex = caseIndex;
        this.source = instance;
        this.dependencyProvider = retrofitProvider;
    }

    @Override
    public Object get() {

        // 0 creates the news feed service, any other value the topic repository
        switch (caseIndex) {
            case 0:
                return ((retrofit2.Retrofit) dependencyProvider.get()).create(app.api.NewsFeedApi.class);
            default: {
                // This branch needs source to be a ComponentHolder and the provider to yield a
                // TopicApi; if either cast fails, it throws ClassCastException.
                return newsFeedRepository((components.ComponentHolder) source,
                        (app.api.TopicApi) dependencyProvider.get());
            }
        }
    }

    /**
     * Returns a new TopicRepository on each call, built only from the service argument.
     */
    public static app.repository.TopicRepository newsFeedRepository(
            components.ComponentHolder instance, app.api.TopicApi service) {
        return new app.repository.TopicRepository(service);
    }
}
