package app.di3;

import an.a_2;
import app.auth.AuthInterceptor;
import java.util.concurrent.TimeUnit;
import kr.HttpLoggingInterceptor;
import yq.OkHttpClient;
import zq.c_2;

/**
 * Builds a client with the auth interceptor, optional logging and timeouts in seconds.
 */
public final class OkHttpClientWithAuthProvider implements a_2<OkHttpClient> {
    public final Utils module;
    public final a_2<HttpLoggingInterceptor> loggingInterceptorProvider;
    public final a_2<AuthInterceptor> authTokenInterceptorProvider;

    public OkHttpClientWithAuthProvider(Utils module,
            a_2<HttpLoggingInterceptor> loggingInterceptorProvider,
            a_2<AuthInterceptor> authTokenInterceptorProvider) {
        this.module = module;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
        this.authTokenInterceptorProvider = authTokenInterceptorProvider;
    }

    @Override
    public final OkHttpClient get() {
        HttpLoggingInterceptor loggingInterceptor = this.loggingInterceptorProvider.get();
        AuthInterceptor authInterceptor = this.authTokenInterceptorProvider.get();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The auth interceptor is added first, so a logger added later sees requests it has
        // already changed.
        builder.c.add(authInterceptor);
        // Request logging is only added for the debug build type
        String buildType = "releaseBitrise".toLowerCase();
        if (buildType.contentEquals("debug")) {
            builder.c.add(loggingInterceptor);
        }
        TimeUnit unit = TimeUnit.SECONDS;
        // Connect, read and write timeouts all use seconds as their unit.
        builder.x = c_2.b(unit);
        builder.y = c_2.b(unit);
        builder.z = c_2.b(unit);
        OkHttpClient okHttpClient = new OkHttpClient(builder);

        return okHttpClient;
    }
}
