/*
 * Creates the TopicApi service by asking its Retrofit provider for an instance and calling create
 * on it. Requests therefore use that Retrofit's client, converter and base URL, and a new proxy is
 * produced on each get() call.
 */
package app.di3;

import javax.inject.Provider;
import app.api.TopicApi;
import app.ui.util.NetworkUtils;
import retrofit2.Retrofit;

public final class TopicApiProvider implements Provider<TopicApi> {
    public final NetworkUtils retrofitModule;
    public final Provider<Retrofit> retrofitProvider;

    public TopicApiProvider(NetworkUtils retrofitModule,
            Provider<Retrofit> retrofitProvider) {
        this.retrofitModule = retrofitModule;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final TopicApi get() {
        // Creates the Retrofit service for the topic endpoints
        TopicApi topicService = retrofitProvider.get().create(TopicApi.class);

        return topicService;
    }

}
