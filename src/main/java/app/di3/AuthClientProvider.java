/*
 * Builds an AuthClient from an OkHttp client, a base URL and a Moshi converter factory. Each get()
 * call pulls all three from their own providers, so every AuthClient receives freshly supplied
 * parts.
 */
package app.di3;

import javax.inject.Provider;
import app.api.AuthClient;
import app.ui.util.NetworkUtils;
import retrofit2.converter.moshi.MoshiConverterFactory;
import okhttp3.OkHttpClient;

public final class AuthClientProvider implements Provider<AuthClient> {
    public final NetworkUtils retrofitModule;

    public final Provider<OkHttpClient> clientProvider;

    public final Provider<String> baseUrlProvider;

    public final Provider<MoshiConverterFactory> converterProvider;


    /**
     * The constructor accepts concrete provider classes but stores them as plain Provider fields,
     * so get() relies only on their get() methods.
     */
    public AuthClientProvider(NetworkUtils retrofitModule,
            OkHttpClientWithAuthProvider clientProvider,
            BaseUrlFactory baseUrlProvider,
            MoshiConverterFactoryProvider converterProvider) {
        this.retrofitModule = retrofitModule;
        this.clientProvider = clientProvider;
        this.baseUrlProvider = baseUrlProvider;
        this.converterProvider = converterProvider;
    }

    @Override
    public final AuthClient get() {
        OkHttpClient client = this.clientProvider.get();
        String baseUrl = this.baseUrlProvider.get();
        MoshiConverterFactory converter = this.converterProvider.get();
        // AuthClient takes the converter before the base URL, which is the reverse of the order
        // they are fetched above.
        AuthClient authClient = new AuthClient(client, converter, baseUrl);

        return authClient;
    }

}
