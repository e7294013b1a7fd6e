/*
 * Adds a bearer token read from stored preferences to every request passing through, then lets the
 * chain continue with the rewritten request.
 */
package app.di3

import com.shawnlin.preferencesmanager.PreferencesManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs the requests of the upload client (OkHttpClientProvider), which is built without the
 * AppCache: the access token is read from the stored session, under the key that the AppCache
 * writes it to (setAuthToken) and AuthInterceptor sends it from (getDeviceName).
 */
class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any Authorization value the request already had. The key is read on
        // every request, so a newly stored token is used at once.
        val request = chain.request().newBuilder()
            .header("Authorization", "Bearer " + PreferencesManager.getString("ExtrasJWT"))
            .build()
        return chain.proceed(request)
    }
}
