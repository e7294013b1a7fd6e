package http.result

import app.errors.ErrorReporter
import bs.b0_2
import ci.w_2
import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException
import com.google.gson.stream.MalformedJsonException
import com.peldalix.normezo.data.http.HttpErrorResponse
import fe.j_2
import fe.m_2
import fe.o
import fe.p_2
import java.io.IOException
import java.io.StringReader
import yq.e0_2
import yq.q

fun parseHttpError(
    statusCode: Int,
    url: String,
    responseBody: e0_2,
    headers: q?,
): ApiResult.HttpError {
    // The body source is closed by use once read, so the response body cannot be read a second
    // time after this.
    val jsonString = responseBody.e().use { source ->
        val charset = responseBody.c()?.a(bq.a_2.b) ?: bq.a_2.b
        source.S(zq.c_2.q(source, charset))
    }

    // Parse the body as one JSON document; anything left after it is a syntax error
    val reader = StringReader(jsonString)
    val parsed = try {
        val jsonReader = me.a_2(reader)
        val element = o.a(jsonReader)
        // A top-level JSON null is accepted as is; any other value must be followed by end of
        // document, otherwise trailing text is a syntax error.
        if (element !is m_2 && jsonReader.n0() != 10) {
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
    val responseJson = parsed.d()

    // A string "message" becomes the flat message; any other shape, or no field, gives an empty
    // string.
    val messageString = responseJson.z.get("message").let { if (it is p_2) it.k() else "" }

    // An array "message" becomes the message list; each element is parsed on its own and elements
    // that parse to null are dropped.
    val message = responseJson.z.get("message").let {
        when (it) {
            is j_2 -> {
                val moshi = w_2(w_2.a_2()).a(HttpErrorResponse.Message::class.java)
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
    block: suspend () -> b0_2<T>
): ApiResult<T> {
    return try {
        val response = block()
        val url = response.a.z.b.toString()
        val statusCode = response.a.C
        // Only 2xx counts as success; every other status is reported and then parsed from the
        // error body.
        if (statusCode in 200..299) {
            ApiResult.Success(statusCode, response.b)
        } else {
            errorReporter?.reportError(
                statusCode = statusCode,
                url = url,
                message = response.a.B
            )
            // A non-2xx response is expected to carry an error body; if it has none, the resulting
            // exception becomes an UnhandledNetworkError.
            parseHttpError(
                statusCode = response.a.C,
                url = url,
                responseBody = response.c!!,
                headers = response.a.E,
            )
        }
    } catch (e: Exception) {
        ApiResult.fromException(e)
    }
}

suspend inline fun <T> safeApiCallDirect(
    block: suspend () -> T
): ApiResult<T> {
    return try {
        // No response metadata is available here, so a completed block is always reported as code
        // 200.
        ApiResult.Success(
            code = 200,
            body = block()
        )
    } catch (e: Exception) {
        ApiResult.fromException(e)
    }
}
