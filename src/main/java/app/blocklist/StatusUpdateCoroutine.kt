/*
 * Sends an approve or reject status for one pending discussion. On success, it removes that row
 * and shows the empty text when no rows are left. On failure, it shows the error instead.
 */
package app.blocklist

import android.view.View
import app.utils.ErrorMessenger
import com.normezo.v5.screens.main.others.profile.settings.DiscussionRequestsActivity
import com.peldalix.normezo.entity.http.request.profile.discussionrequest.ApproveRejectBody

/**
 * Approves or rejects ([status]) the pending discussion [answerId]; once the server takes it, its row
 * at [position] leaves the list.
 */
class StatusUpdateCoroutine(
    private val activity: DiscussionRequestsActivity,
    private val answerId: Int,
    private val status: String?,
    private val position: Int
) {
    suspend fun run() {
        // A null status is sent as an empty string.
        val result = activity.questionAnswerRepository.putApproveRejectDiscussionRequest(answerId, ApproveRejectBody(status.orEmpty()))
        if (result.error == null) {
            val adapter = activity.mAdapter
            // A position that is no longer inside the list removes nothing, but the empty text is
            // still updated.
            if (position in adapter.items.indices) {
                adapter.items.removeAt(position)
                adapter.notifyItemRemoved(position)
            }
            activity.binding.emptyText.visibility = if (adapter.itemCount > 0) View.GONE else View.VISIBLE
        } else {
            ErrorMessenger.showError(activity, result.error)
        }
    }
}
