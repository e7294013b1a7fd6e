package app.di3;

import an.a_2;
import kr.HttpLoggingInterceptor;

/**
 * Supplies the HTTP logging interceptor; each call builds a fresh instance with its level field
 * set.
 */
public final class LoggingInterceptorProvider implements a_2<HttpLoggingInterceptor> {
    public final Utils module;

    public LoggingInterceptorProvider(Utils module) {
        this.module = module;
    }

    @Override
    public final HttpLoggingInterceptor get() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(0);
        loggingInterceptor.b = 4;

        return loggingInterceptor;
    }

}
