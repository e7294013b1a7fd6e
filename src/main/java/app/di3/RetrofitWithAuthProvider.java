/*
 * Builds the Retrofit instance for authenticated API calls. It derives a client from the supplied
 * OkHttp client with a token authenticator attached, then pairs that client with the Moshi
 * converter factory and the API base URL.
 */
package app.di3;

import javax.inject.Provider;
import auth.AuthTokenAuthenticator;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;
import okhttp3.OkHttpClient;

public final class RetrofitWithAuthProvider implements Provider<Retrofit> {
    public final Utils module;
    public final Provider<MoshiConverterFactory> converterFactoryProvider;
    public final Provider<OkHttpClient> okHttpClientProvider;
    public final Provider<AuthTokenAuthenticator> authTokenAuthenticatorProvider;

    public RetrofitWithAuthProvider(Utils module,
            Provider<MoshiConverterFactory> converterFactoryProvider,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<AuthTokenAuthenticator> authTokenAuthenticatorProvider) {
        this.module = module;
        this.converterFactoryProvider = converterFactoryProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.authTokenAuthenticatorProvider = authTokenAuthenticatorProvider;
    }

    @Override
    public final Retrofit get() {
        MoshiConverterFactory converterFactory = this.converterFactoryProvider.get();
        OkHttpClient okHttpClient = this.okHttpClientProvider.get();
        AuthTokenAuthenticator authTokenAuthenticator = this.authTokenAuthenticatorProvider.get();
        // Copy of the shared client with the token authenticator attached
        OkHttpClient.Builder clientBuilder = okHttpClient.newBuilder();
        // OkHttp calls the authenticator when a response comes back with 401, so it can supply a
        // request carrying new credentials.
        clientBuilder.authenticator(authTokenAuthenticator);
        OkHttpClient authClient = clientBuilder.build();
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(authClient);
        builder.addConverterFactory(converterFactory);
        // The API base URL is read from a system property with a fixed default that ends in a
        // slash. An override without the trailing slash makes Retrofit reject it with
        // IllegalArgumentException.
        builder.baseUrl(System.getProperty("normezo.api.url", "https://api.example/v3/"));
        Retrofit retrofit = builder.build();

        return retrofit;
    }

}
