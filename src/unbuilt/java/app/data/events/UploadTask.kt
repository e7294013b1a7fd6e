/*
 * Acts as a two-argument callback that hands its entry maps and the given retry count to an
 * UploadRunnable run on the Facebook SDK executor.
 */
package app.data.events

import com.facebook.FacebookSdk
import runnables.UploadRunnable

class UploadTask(
    val entries: List<Map<String, Any?>>,
) : (String?, Int?) -> Unit {
    override fun invoke(
        dataType: String?,
        retryCount: Int?,
    ) {
        try {
            FacebookSdk.getExecutor().execute(
                UploadRunnable(1, retryCount, entries),
            )
        } catch (ignored: Exception) {
        }
    }
}
