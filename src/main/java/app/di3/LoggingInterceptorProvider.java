/*
 * Creates a new HTTP logging interceptor set to Level.NONE, so it lets requests pass without
 * logging anything.
 */
package app.di3;

import javax.inject.Provider;
import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptorProvider implements Provider<HttpLoggingInterceptor> {
    public final Utils module;

    public LoggingInterceptorProvider(Utils module) {
        this.module = module;
    }

    @Override
    public final HttpLoggingInterceptor get() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Raising this level, for example to BODY, would log full request and response bodies
        // wherever the interceptor is installed.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        return loggingInterceptor;
    }

}
