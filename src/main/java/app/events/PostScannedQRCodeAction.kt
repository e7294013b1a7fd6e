/*
 * Checks a scanned code's JSON text against the current event before sending it to the repository,
 * then posts the outcome to the view model. The text must parse as an object holding type,
 * successMessage and event_id, and event_id must equal eventId; otherwise an error is posted and
 * no request is made. On success the reply goes to scannedData with its info.type replaced by the
 * scanned type.
 */
package app.events

import com.google.gson.JsonParseException
import app.validation.errors.ErrorCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.model.AppError
import org.json.JSONObject

class PostScannedQRCodeAction(private val viewModel: EventsViewModel, private val rawJson: String, private val eventId: Int) {

    suspend operator fun invoke() {
        viewModel.loading.post(true)
        try {
            // Malformed text makes JSONObject throw org.json.JSONException, which is caught by the
            // generic Exception handler below rather than the Gson JsonParseException one.
            val json = JSONObject(rawJson)
            when {
                !json.has("type") || !json.has("successMessage") || !json.has("event_id") -> {
                    viewModel.errors.post(
                            AppError(
                                    code = ErrorCode.JSON_PARSE_ERROR,
                                    message = "json doesn't have type or successMessage properties",
                                    payload = listOf(rawJson)))
                }
                // getInt also coerces numeric strings, so an event_id of "7" matches eventId 7; a
                // non-numeric value throws and ends in the generic catch.
                eventId != json.getInt("event_id") -> {
                    viewModel.errors.post(
                            AppError(
                                    code = ErrorCode.EVENT_NOT_MATCHED,
                                    message = "Event ids do not match",
                                    payload = listOf(eventId, json.getInt("event_id"))))
                }
                else -> {
                    val resource = withContext(Dispatchers.IO) {
                        viewModel.repository.postScannedQRData(
                                eventId = json.getInt("event_id"),
                                type = json.getString("type"),
                                successMessage = json.getString("successMessage"))
                    }

                    val errorBody = resource.error
                    if (errorBody != null) {
                        viewModel.errors.post(errorBody)
                    } else {
                        val payload = resource.successPayload
                        if (payload == null) {
                            viewModel.errors.post(
                                    AppError(
                                            code = ErrorCode.NO_SUCCESS_PAYLOAD,
                                            message = "No success payload provided"))
                        } else {
                            // Both payload and its info are copied so that the type the server
                            // returned is replaced by the one read from the scanned code.
                            viewModel.scannedData.post(payload.copy(info = payload.info.copy(type = json.getString("type"))))
                        }
                    }
                }
            }
        } catch (e: JsonParseException) {
            e.printStackTrace()
            viewModel.errors.post(
                    AppError(
                            code = ErrorCode.JSON_PARSE_ERROR,
                            message = "Parsing json failed: " + rawJson,
                            payload = listOf(rawJson)))
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.errors.post(
                    AppError(
                            code = ErrorCode.EVENT_SCAN_ERROR,
                            message = "Unknown exception caught: " + e.message,
                            payload = listOf(rawJson)))
        }
        // Reached after every branch and after both catch blocks, so the loading flag is reset
        // whichever way the scan ended.
        viewModel.loading.post(false)
    }
}
