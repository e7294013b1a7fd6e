/*
 * Builds a plain OkHttp client whose only application interceptor is a RequestInterceptor, and it
 * keeps OkHttp's default timeouts. Each get() call produces a separate client.
 */
package app.di3;

import javax.inject.Provider;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.OkHttpClient;

public final class OkHttpClientProvider implements Provider<OkHttpClient> {
    public final Utils module;
    public final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

    public OkHttpClientProvider(Utils module, Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
        this.module = module;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
    }

    @Override
    public final OkHttpClient get() {
        // The logging interceptor is resolved but not added to this client
        HttpLoggingInterceptor loggingInterceptor = this.loggingInterceptorProvider.get();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // A new RequestInterceptor is created per client, so clients from different calls do not
        // share interceptor instances.
        RequestInterceptor requestInterceptor = new RequestInterceptor();
        builder.interceptors().add(requestInterceptor);
        OkHttpClient okHttpClient = builder.build();

        return okHttpClient;
    }

}
