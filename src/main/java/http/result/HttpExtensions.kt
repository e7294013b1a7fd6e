/*
 * Turns Retrofit calls into ApiResult values. safeApiCall runs a call that returns a Response,
 * wraps any 2xx status as Success, reports other statuses to the optional ErrorReporter and builds
 * an HttpError from the error body through parseHttpError. safeApiCallDirect runs a call that
 * returns the body itself. Both pass thrown exceptions to ApiResult.fromException, except
 * cancellation.
 */
package http.result

import app.errors.ErrorReporter
import retrofit2.Response
import com.squareup.moshi.Moshi
import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException
import com.google.gson.stream.MalformedJsonException
import com.peldalix.normezo.data.http.HttpErrorResponse
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.internal.Streams
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import java.io.IOException
import java.io.StringReader
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.Headers
import okhttp3.ResponseBody

fun parseHttpError(
    statusCode: Int,
    url: String,
    responseBody: ResponseBody,
    headers: Headers?,
): ApiResult.HttpError {
    // ResponseBody.string() consumes the body, so it can be read only once here.
    val jsonString = responseBody.string()

    // Parse the body as one JSON document; anything left after it is a syntax error
    val reader = StringReader(jsonString)
    val parsed = try {
        val jsonReader = JsonReader(reader)
        val element = Streams.parse(jsonReader)
        // A top-level JSON null skips the trailing-content check.
        if (element !is JsonNull && jsonReader.peek() != JsonToken.END_DOCUMENT) {
            throw JsonSyntaxException("Did not consume the entire document.")
        }
        element
    } catch (e: MalformedJsonException) {
        throw JsonSyntaxException(e)
    } catch (e: IOException) {
        throw JsonIOException(e)
    } catch (e: NumberFormatException) {
        throw JsonSyntaxException(e)
    }
    // Throws if the top-level value is not an object, such as an array or null; in safeApiCall
    // that exception becomes an UnhandledNetworkError.
    val responseJson = parsed.asJsonObject

    // Only a primitive "message" yields text; a missing, null, array or object value gives "".
    val messageString = responseJson.get("message").let { if (it is JsonPrimitive) it.asString else "" }

    // An array "message" is decoded item by item with Moshi, and items that decode to null are
    // dropped; for example, {"message":[{..},{..}]} gives two messages and an empty messageString.
    val message = responseJson.get("message").let {
        when (it) {
            is JsonArray -> {
                val moshi = Moshi.Builder().build().adapter(HttpErrorResponse.Message::class.java)
                val returnList = mutableListOf<HttpErrorResponse.Message>()

                for (item in it) {
                    moshi.fromJson(item.toString())?.let { it1 -> returnList.add(it1) }
                }

                returnList
            }

            else -> emptyList()
        }
    }

    return ApiResult.HttpError(
        statusCode = statusCode,
        message = messageString,
        messages = message,
        headers = headers
    )
}

suspend inline fun <T> safeApiCall(
    errorReporter: ErrorReporter? = null,
    block: suspend () -> Response<T>
): ApiResult<T?> {
    return try {
        val response = block()
        val url = response.raw().request.url.toString()
        val statusCode = response.code()
        // Any 2xx counts as success, so a 204 gives Success with a null body.
        if (statusCode in 200..299) {
            ApiResult.Success(statusCode, response.body())
        } else {
            errorReporter?.reportError(
                code = statusCode,
                url = url,
                error = response.message()
            )
            parseHttpError(
                statusCode = response.code(),
                url = url,
                responseBody = response.errorBody()!!,
                headers = response.headers(),
            )
        }
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation propagates instead of becoming a result.
        throw e
    } catch (e: Exception) {
        ApiResult.fromException(e)
    }
}

suspend inline fun <T> safeApiCallDirect(
    block: suspend () -> T
): ApiResult<T> {
    return try {
        // No status is available here, so every success reports 200.
        ApiResult.Success(
            code = 200,
            body = block()
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ApiResult.fromException(e)
    }
}
