/*
 * Adds an Authorization header to every outgoing request, set to "Bearer " plus the value returned
 * by tokenProvider.getDeviceName(), before passing it down the chain.
 */
package app.auth

import okhttp3.Interceptor
import okhttp3.Response
import app.repository.AppCache

class AuthInterceptor(val tokenProvider: AppCache) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Authorization", "Bearer " + tokenProvider.getDeviceName())
            .build()

        val result = chain.proceed(request)

        return result
    }
}
