package app.di3;

import an.a_2;
import bs.Retrofit;
import cs.MoshiConverterFactory;
import yq.OkHttpClient;

/**
 * Builds the Retrofit instance for the base API using the injected client and Moshi converter.
 */
public final class RetrofitProvider implements a_2<Retrofit> {
    public final Utils module;
    public final a_2<MoshiConverterFactory> converterFactoryProvider;
    public final a_2<OkHttpClient> okHttpClientProvider;

    public RetrofitProvider(Utils module,
            a_2<MoshiConverterFactory> converterFactoryProvider,
            a_2<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.converterFactoryProvider = converterFactoryProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public final Retrofit get() {
        MoshiConverterFactory converterFactory = this.converterFactoryProvider.get();
        OkHttpClient okHttpClient = this.okHttpClientProvider.get();
        Retrofit.Builder builder = new Retrofit.Builder();
        // The client is set before build so every service created from this Retrofit shares it.
        builder.b = okHttpClient;
        builder.a(converterFactory);
        // Base URL ends with a slash so relative endpoint paths resolve under /api/1/.
        builder.b("https://api.module.example/api/1/");
        Retrofit retrofit = builder.c();

        return retrofit;
    }

}
