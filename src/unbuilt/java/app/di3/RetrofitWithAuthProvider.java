package app.di3;

import an.a_2;
import auth.AuthTokenAuthenticator;
import bs.Retrofit;
import cs.MoshiConverterFactory;
import yq.OkHttpClient;

/**
 * Builds Retrofit for the versioned API on a client derived from the shared one, with the token
 * authenticator attached.
 */
public final class RetrofitWithAuthProvider implements a_2<Retrofit> {
    public final Utils module;
    public final a_2<MoshiConverterFactory> converterFactoryProvider;
    public final a_2<OkHttpClient> okHttpClientProvider;
    public final a_2<AuthTokenAuthenticator> authTokenAuthenticatorProvider;

    public RetrofitWithAuthProvider(Utils module,
            a_2<MoshiConverterFactory> converterFactoryProvider,
            a_2<OkHttpClient> okHttpClientProvider,
            a_2<AuthTokenAuthenticator> authTokenAuthenticatorProvider) {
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
        OkHttpClient.Builder clientBuilder = okHttpClient.b();
        // The authenticator is set on this client only, so services built from the plain Retrofit
        // do not get it.
        clientBuilder.g = authTokenAuthenticator;
        OkHttpClient authClient = new OkHttpClient(clientBuilder);
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.b = authClient;
        builder.a(converterFactory);
        // Base URL ends with a slash so relative endpoint paths resolve under /v3/.
        builder.b("https://api.example/v3/");
        Retrofit retrofit = builder.c();

        return retrofit;
    }

}
