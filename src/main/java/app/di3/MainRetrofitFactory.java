/*
 * Builds the main API Retrofit, whose HTTP client re-authenticates itself. get() first builds an
 * AuthClient against the auth base URL and wraps it, with the AppCache and ErrorReporter, in an
 * AuthTokenAuthenticator. It then derives a client from the injected OkHttpClient that carries
 * that authenticator, and attaches the client and the Moshi converter to a Retrofit on a separate
 * base URL.
 */
package app.di3;

public final class MainRetrofitFactory implements javax.inject.Provider {
    public final Utils module;

    public final javax.inject.Provider<retrofit2.converter.moshi.MoshiConverterFactory> moshiConverterFactoryProvider;

    public final javax.inject.Provider<app.repository.AppCache> appCacheProvider;

    public final javax.inject.Provider<okhttp3.OkHttpClient> okHttpClientProvider;

    public final javax.inject.Provider<app.errors.ErrorReporter> errorReporterProvider;

    public MainRetrofitFactory(Utils instance,
                               javax.inject.Provider<retrofit2.converter.moshi.MoshiConverterFactory> moshiConverterFactoryProvider,
                               javax.inject.Provider<app.repository.AppCache> appCacheProvider,
                               javax.inject.Provider<okhttp3.OkHttpClient> okHttpClientProvider,
                               javax.inject.Provider<app.errors.ErrorReporter> errorReporterProvider) {

        this.module = instance;
        this.moshiConverterFactoryProvider = moshiConverterFactoryProvider;
        this.appCacheProvider = appCacheProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.errorReporterProvider = errorReporterProvider;
    }

    @Override
    public Object get() {
        retrofit2.converter.moshi.MoshiConverterFactory moshiConverterFactory = this.moshiConverterFactoryProvider.get();
        app.repository.AppCache appCache = this.appCacheProvider.get();
        okhttp3.OkHttpClient okHttpClient = this.okHttpClientProvider.get();
        app.errors.ErrorReporter errorReporter = this.errorReporterProvider.get();
        // The authenticator refreshes credentials through a client on the main API base URL
        app.api.AuthClient authClient = new app.api.AuthClient(okHttpClient, moshiConverterFactory,
                System.getProperty("normezo.auth.url", "https://api.service.example/v3/"));
        auth.AuthTokenAuthenticator authenticator =
                new auth.AuthTokenAuthenticator(appCache, authClient, errorReporter);
        // newBuilder() copies the injected client's settings and shares its connection pool and
        // dispatcher, so adding the authenticator leaves the injected client unchanged. The
        // AuthClient above was handed that original client, not this derived one.
        okhttp3.OkHttpClient.Builder clientBuilder = okHttpClient.newBuilder();
        // OkHttp calls the authenticator when a response is 401, so only requests made through the
        // derived client get that handling.
        clientBuilder.authenticator(authenticator);
        okhttp3.OkHttpClient authenticatedClient = clientBuilder.build();
        retrofit2.Retrofit.Builder builder = new retrofit2.Retrofit.Builder();
        builder.client(authenticatedClient);
        builder.addConverterFactory(moshiConverterFactory);
        // Both base URLs are read from system properties when get() runs, each with its own
        // built-in default. Changing a property affects only Retrofit instances built after the
        // change.
        builder.baseUrl(System.getProperty("normezo.cpd.url", "https://api.module.service.example/v2/"));
        return builder.build();
    }
}
