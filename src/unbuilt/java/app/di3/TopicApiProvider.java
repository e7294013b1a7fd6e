package app.di3;

import an.a_2;
import androidx.recyclerview.widget.n_2;
import app.api.TopicApi;
import app.ui.util.NetworkUtils;
import bs.Retrofit;

/**
 * Supplies the topic service built from the Retrofit instance given by the injected provider.
 */
public final class TopicApiProvider implements a_2<TopicApi> {
    public final NetworkUtils retrofitModule;
    public final a_2<Retrofit> retrofitProvider;

    public TopicApiProvider(NetworkUtils retrofitModule,
            a_2<Retrofit> retrofitProvider) {
        this.retrofitModule = retrofitModule;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final TopicApi get() {
        // Creates the Retrofit service for the topic endpoints
        TopicApi topicService = (TopicApi) n_2.d(retrofitModule, retrofitProvider.get(), "retrofit",
                TopicApi.class, "retrofit.create(TopicService::class.java)");

        return topicService;
    }

}
