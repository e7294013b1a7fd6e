/*
 * Builds an OkHttp client for authenticated calls. The AuthInterceptor is registered first, and a
 * logging interceptor is added only when the build type check matches. Connect, read and write
 * timeouts are each set to 60 seconds, and every get() call returns a new client.
 */
package app.di3;

import javax.inject.Provider;
import app.auth.AuthInterceptor;
import java.util.concurrent.TimeUnit;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.OkHttpClient;

public final class OkHttpClientWithAuthProvider implements Provider<OkHttpClient> {
    public final Utils module;
    public final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;
    public final Provider<AuthInterceptor> authTokenInterceptorProvider;

    public OkHttpClientWithAuthProvider(Utils module,
            Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
            Provider<AuthInterceptor> authTokenInterceptorProvider) {
        this.module = module;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
        this.authTokenInterceptorProvider = authTokenInterceptorProvider;
    }

    @Override
    public final OkHttpClient get() {
        HttpLoggingInterceptor loggingInterceptor = this.loggingInterceptorProvider.get();
        AuthInterceptor authInterceptor = this.authTokenInterceptorProvider.get();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Application interceptors run in the order they are added, so the auth interceptor
        // handles each request before any logging interceptor would see it.
        builder.interceptors().add(authInterceptor);
        // Request logging is only added for the debug build type
        String buildType = "releaseBitrise".toLowerCase();
        // The build type is lowercased before the exact comparison with debug, so letter case in
        // the constant does not affect the match.
        if (buildType.contentEquals("debug")) {
            builder.interceptors().add(loggingInterceptor);
        }
        // Each phase gets 60 seconds instead of OkHttp's 10-second default. A call that stalls
        // while connecting, reading or writing fails with a timeout once that limit passes.
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(60L, unit);
        builder.readTimeout(60L, unit);
        builder.writeTimeout(60L, unit);
        OkHttpClient okHttpClient = builder.build();

        return okHttpClient;
    }
}
