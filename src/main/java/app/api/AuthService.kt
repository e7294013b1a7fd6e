/*
 * Declares the login and token-refresh POST endpoints, both returning a LoginResponse inside a
 * Response so callers can read the HTTP status and error body without catching an exception.
 */
package app.api

import com.peldalix.normezo.entity.http.request.auth.LoginBody
import com.peldalix.normezo.entity.http.request.auth.RefreshTokenBody
import com.peldalix.normezo.entity.http.response.login.LoginResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface AuthService {
    @POST("auth/login")
    suspend fun login(@Body loginBody: LoginBody): Response<LoginResponse>

    @POST("auth/token")
    suspend fun refreshToken(
        @Header("Accept") accept: String,
        @Body refreshTokenBody: RefreshTokenBody
    ): Response<LoginResponse>
}
