package app.util

import com.peldalix.normezo.data.http.HttpErrorResponse
import http.result.ApiResult

/**
 * The server's field messages of a failed call, as the repositories attach them to an AppError's
 * payload.
 */
fun ApiResult.HttpError.errorDetails(): List<HttpErrorResponse.Message> = messages
