/*
 * Reports a confirmed rejection through the adapter's listener as "rejected" with the item's id,
 * or 0, and does nothing on cancel.
 */
package app.follow

import android.content.DialogInterface
import com.peldalix.normezo.entity.http.response.question.QuestionResponse

class RejectReasonListener(
    private val position: Int,
    private val item: QuestionResponse.Item?,
    private val adapter: DiscussionRequestAdapter) {

    fun onCancel(dialog: DialogInterface) {

    }

    fun onConfirm(dialog: DialogInterface) {
        adapter.listener?.onActionSelected(item?.id ?: 0, position, "rejected")
    }

}
