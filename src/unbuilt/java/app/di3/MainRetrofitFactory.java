package app.di3;

/**
 * Builds the main REST client whose HTTP client retries unauthorized responses through a token
 * authenticator.
 */
public final class MainRetrofitFactory implements inject.Supplier {
    public final Utils module;

    public final inject.Supplier<converter.MoshiConverter> moshiConverterFactoryProvider;

    public final inject.Supplier<app.repository.AppCache> appCacheProvider;

    public final inject.Supplier<http.HttpClient> okHttpClientProvider;

    public final inject.Supplier<app.errors.ErrorReporter> errorReporterProvider;

    public MainRetrofitFactory(Utils instance,
                               inject.Supplier<converter.MoshiConverter> moshiConverterFactoryProvider,
                               inject.Supplier<app.repository.AppCache> appCacheProvider,
                               inject.Supplier<http.HttpClient> okHttpClientProvider,
                               inject.Supplier<app.errors.ErrorReporter> errorReporterProvider) {

        this.module = instance;
        this.moshiConverterFactoryProvider = moshiConverterFactoryProvider;
        this.appCacheProvider = appCacheProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.errorReporterProvider = errorReporterProvider;
    }

    @Override
    public Object get() {
        converter.MoshiConverter moshiConverterFactory = this.moshiConverterFactoryProvider.get();
        app.repository.AppCache appCache = this.appCacheProvider.get();
        http.HttpClient okHttpClient = this.okHttpClientProvider.get();
        app.errors.ErrorReporter errorReporter = this.errorReporterProvider.get();
        // The authenticator refreshes credentials through a client on the main API base URL
        app.api.AuthClient authClient = new app.api.AuthClient(okHttpClient, moshiConverterFactory,
                "https://api.service.example/v3/");
        auth.AuthTokenAuthenticator authenticator =
                new auth.AuthTokenAuthenticator(appCache, authClient, errorReporter);
        // newBuilder copies the base client's settings so only the authenticator differs; the base
        // client is left unchanged.
        http.HttpClient.Builder clientBuilder = okHttpClient.newBuilder();
        clientBuilder.authenticator = authenticator;
        http.HttpClient authenticatedClient = new http.HttpClient(clientBuilder);
        rest.ApiClient.Builder builder = new rest.ApiClient.Builder();
        builder.client = authenticatedClient;
        builder.addConverterFactory(moshiConverterFactory);
        // This base URL differs from the auth client's, so API calls and token refresh go to
        // separate hosts.
        builder.baseUrl("https://api.module.service.example/v2/");
        return builder.build();
    }
}
