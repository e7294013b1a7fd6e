/*
 * Builds a Retrofit for the cloud config endpoint that has the injected Moshi converter but no
 * explicit OkHttp client, so Retrofit falls back to its own default client. Each get() builds a
 * new Retrofit.
 */
package app.di3;

public final class CloudConfigRetrofitFactory implements javax.inject.Provider {
    public final Utils module;

    public final javax.inject.Provider<retrofit2.converter.moshi.MoshiConverterFactory> moshiConverterFactoryProvider;

    public CloudConfigRetrofitFactory(Utils instance,
                                      javax.inject.Provider<retrofit2.converter.moshi.MoshiConverterFactory> moshiConverterFactoryProvider) {

        this.module = instance;
        this.moshiConverterFactoryProvider = moshiConverterFactoryProvider;
    }

    @Override
    public Object get() {
        retrofit2.converter.moshi.MoshiConverterFactory moshiConverterFactory = this.moshiConverterFactoryProvider.get();
        retrofit2.Retrofit.Builder builder = new retrofit2.Retrofit.Builder();
        builder.addConverterFactory(moshiConverterFactory);
        // The base URL is read from a system property at build time, with a built-in default;
        // Retrofit's builder rejects a base URL whose path does not end in a slash.
        builder.baseUrl(System.getProperty("normezo.config.url", "https://cloud-config.example/v3/"));
        return builder.build();
    }
}
