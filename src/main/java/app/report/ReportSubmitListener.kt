/*
 * Handles the okay button of the report dialog. It checks that at least one reason box is ticked.
 * It then builds a bracketed list of quoted reason strings and sends it through the dialog's
 * NewsFeedRepository in the dialog's coroutine scope. On success it logs an analytics event for
 * posts and comments, closes the dialog and shows a confirmation. On failure it passes the error
 * to ErrorMessenger.
 */
package app.report

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.analytics.Analytics
import app.model.enums.ActivityTargetType
import app.util.ViewUtils.isEmpty
import app.utils.ErrorMessenger
import com.normezo.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReportSubmitListener(
    private val offensiveBox: CheckBox,
    private val spamBox: CheckBox,
    private val otherBox: CheckBox,
    private val dialog: ReportDialog,
    private val tellUsEdit: EditText,
    private val info: List<String>,
    private val alertDialog: AlertDialog?,
    private val objectId: Int,
    private val objectType: ActivityTargetType,
    private val postType: String
) : View.OnClickListener {

    override fun onClick(v: View) {
        // With no box ticked, nothing is sent; the dialog is closed and a toast asks for a reason,
        // but only when the context is an Activity.
        if (!offensiveBox.isChecked && !spamBox.isChecked && !otherBox.isChecked) {
            val context = dialog.context
            if (context is Activity) {
                dialog.dismiss()
                Toast.makeText(context, R.string.required_reason, Toast.LENGTH_SHORT).show()
            }
        } else {
            // Each fixed category is wrapped in literal double quotes so that the joined string
            // reads as a list of quoted items.
            val reportCategories = mutableListOf<String>()
            if (offensiveBox.isChecked) {
                reportCategories.add("\"offensive\"")
            }
            if (spamBox.isChecked) {
                reportCategories.add("\"spam\"")
            }
            if (otherBox.isChecked) {
                reportCategories.add("\"something\"")
            }
            // The typed text is trimmed of leading and trailing characters at or below a space and
            // then quoted like the categories.
            if (!isEmpty(tellUsEdit)) {
                reportCategories.add(
                    "\"${tellUsEdit.text.toString().trim { it <= ' ' }}\""
                )
            }
            // Extra info entries are appended exactly as given, without added quotes.
            reportCategories.addAll(info)
            // With offensive and spam ticked, " rude " typed and no info, this gives ["offensive",
            // "spam", "rude"].
            val reasons = reportCategories.toTypedArray().contentToString()
            // With no AlertDialog, a ticked reason causes no request at all.
            if (alertDialog != null) {
                val userId = dialog.mAppCacheRepository.getUser(true)?.id
                // Runs on the main dispatcher, so the dismiss and toast after the suspending
                // report call run on the main thread.
                dialog.lifecycleCoroutineScope.launch(Dispatchers.Main) {
                    val result = dialog.mNewsFeedRepository.report(objectType, objectId, reasons)
                    val error = result.error
                    if (error == null) {
                        // If the call succeeds without a payload, the report id is logged as 0.
                        val reportId = result.successPayload ?: 0
                        var tellUsMsg: Int
                        // Picks the confirmation text by target type; only posts and comments also
                        // log an analytics event.
                        when (objectType) {
                            ActivityTargetType.USER -> tellUsMsg = R.string.success_reporteduser
                            ActivityTargetType.POST -> {
                                tellUsMsg = R.string.success_reportedpost
                                Analytics.Events.trackEventWithParams(
                                    "post_report",
                                    mapOf(
                                        "post_id" to objectId,
                                        "report_id" to reportId,
                                        "post_type" to postType
                                    )
                                )
                            }
                            ActivityTargetType.COMMENT -> {
                                tellUsMsg = R.string.success_reportedcomment
                                Analytics.Events.trackEventWithParams(
                                    "comment_report",
                                    mapOf(
                                        "comment_id" to objectId,
                                        "report_id" to reportId
                                    )
                                )
                            }
                        }
                        // The dialog is closed before the toast is shown.
                        dialog.dismiss()
                        val context = dialog.context
                        if (context is Activity) Toast.makeText(context, tellUsMsg, Toast.LENGTH_LONG).show()
                    } else {
                        // On error the dialog stays open, and the context is cast to Activity for
                        // ErrorMessenger.
                        val context = dialog.context
                        ErrorMessenger.showError(context as Activity, error)
                    }
                }
            }
        }
    }
}
