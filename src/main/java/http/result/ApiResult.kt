package http.result

import app.validation.errors.ErrorCode
import com.peldalix.normezo.data.http.HttpErrorResponse
import retrofit2.HttpException
import okhttp3.Headers
import java.io.IOException
import java.io.InterruptedIOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

/**
 * A sealed class representing the result of an API call.
 *
 * @param T The type of the successful response body.
 */
sealed class ApiResult<out T> {
    /**
     * Represents a successful API call.
     *
     * @property code The HTTP status code of the response.
     * @property body The response body.
     */
    data class Success<T>(
        val code: Int,
        val body: T
    ) : ApiResult<T>()

    /**
     * Represents a network error, such as a connection timeout or no internet connection.
     *
     * @property code The type of network error that occurred.
     * @property url The request URL.
     * @property message A human-readable message describing the error.
     */
    data class NetworkError(
        val code: ErrorCode,
        val url: String,
        val message: String
    ) : ApiResult<Nothing>()

    /**
     * Holds failures that are neither network nor HTTP errors; message defaults to empty.
     */
    data class UnhandledNetworkError(
        val message: String = "",
        val exception: Exception,
    ) : ApiResult<Nothing>()

    /**
     * Represents an HTTP error, such as a 4xx or 5xx status code.
     *
     * @property statusCode The HTTP status code.
     * @property error A string identifying the type of error.
     * @property message A human-readable message describing the error.
     */
    data class HttpError(
        val statusCode: Int = -1,
        val error: String = "",
        val message: String = "",
        val messages: List<HttpErrorResponse.Message> = emptyList(),
        val headers: Headers? = null
    ) : ApiResult<Nothing>() {

        companion object;

    }

    companion object {
        /**
         * Creates an [ApiResult] from an [Exception].
         *
         * @param exception The exception to convert.
         * @return An [ApiResult] instance, either a [NetworkError], an [HttpError] or an [UnhandledNetworkError].
         */
        fun fromException(exception: Exception): ApiResult<Nothing> {
            // Order matters: SocketTimeoutException and UnknownHostException are IOExceptions, so
            // they must be matched before the general IOException branch or they would lose their
            // specific codes.
            return when (exception) {
                is SocketTimeoutException -> NetworkError(
                    code = ErrorCode.SocketTimeoutError,
                    url = "",
                    message = "Request Timeout"
                )

                is TimeoutException -> NetworkError(
                    code = ErrorCode.TimeoutError,
                    url = "",
                    message = "Request timeout"
                )

                is UnknownHostException -> NetworkError(
                    code = ErrorCode.UnknownHostError,
                    url = "",
                    message = "No internet connection"
                )

                is InterruptedIOException, is IOException -> NetworkError(
                    code = ErrorCode.NetworkError,
                    url = "",
                    message = "No internet connection"
                )

                is HttpException -> {
                    HttpError(
                        statusCode = exception.code(),
                        message = exception.message()
                    )
                }

                else -> UnhandledNetworkError(
                    exception = exception
                )
            }
        }
    }
}
