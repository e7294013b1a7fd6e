/*
 * Wraps an OkHttp client, a Moshi converter and a base URL into one Retrofit instance that
 * produces AuthService proxies.
 */
package app.api

import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

class AuthClient(
    private val client: OkHttpClient,
    converterFactory: retrofit2.converter.moshi.MoshiConverterFactory,
    private val baseUrl: String
) {

    private val converterFactory: Converter.Factory = converterFactory

    /**
     * Built on the first getAuthService call and reused by every later call.
     */
    private val retrofit by lazy {
        Retrofit.Builder().client(client).addConverterFactory(converterFactory).baseUrl(baseUrl)
            .build()
    }

    fun getAuthService(): AuthService {
        return retrofit.create(AuthService::class.java)
    }
}
