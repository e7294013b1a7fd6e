/*
 * Builds a Retrofit instance from the supplied OkHttp client and Moshi converter factory, pointed
 * at an upload base URL. Each get() call builds a new Retrofit around whatever its providers
 * return.
 */
package app.di3;

import javax.inject.Provider;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;
import okhttp3.OkHttpClient;

public final class RetrofitProvider implements Provider<Retrofit> {
    public final Utils module;
    public final Provider<MoshiConverterFactory> converterFactoryProvider;
    public final Provider<OkHttpClient> okHttpClientProvider;

    public RetrofitProvider(Utils module,
            Provider<MoshiConverterFactory> converterFactoryProvider,
            Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.converterFactoryProvider = converterFactoryProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public final Retrofit get() {
        MoshiConverterFactory converterFactory = this.converterFactoryProvider.get();
        OkHttpClient okHttpClient = this.okHttpClientProvider.get();
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(okHttpClient);
        builder.addConverterFactory(converterFactory);
        // The base URL comes from a system property with a fixed default. Retrofit requires the
        // URL to end with a slash, so an override that lacks the trailing slash makes baseUrl
        // throw IllegalArgumentException.
        builder.baseUrl(System.getProperty("normezo.upload.url", "https://api.module.example/api/1/"));
        Retrofit retrofit = builder.build();

        return retrofit;
    }

}
