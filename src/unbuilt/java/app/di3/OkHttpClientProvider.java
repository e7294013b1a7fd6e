package app.di3;

import an.a_2;
import kr.HttpLoggingInterceptor;
import yq.OkHttpClient;

/**
 * Builds a client whose only interceptor is the request interceptor created here.
 */
public final class OkHttpClientProvider implements a_2<OkHttpClient> {
    public final Utils module;
    public final a_2<HttpLoggingInterceptor> loggingInterceptorProvider;

    public OkHttpClientProvider(Utils module, a_2<HttpLoggingInterceptor> loggingInterceptorProvider) {
        this.module = module;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
    }

    @Override
    public final OkHttpClient get() {
        // The logging interceptor is resolved but not added to this client
        HttpLoggingInterceptor loggingInterceptor = this.loggingInterceptorProvider.get();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // A new request interceptor is created for every client rather than injected.
        RequestInterceptor requestInterceptor = new RequestInterceptor();
        builder.c.add(requestInterceptor);
        OkHttpClient okHttpClient = new OkHttpClient(builder);

        return okHttpClient;
    }

}
