/*
 * Saves edits to a job post by reading the form fields and the activity's selected user types,
 * weekly hours and location, then calling the job repository on the caller's dispatcher. On
 * success it records an analytics event, broadcasts an update_post intent carrying the new title,
 * employer, description and user types, and finishes the activity. Any error except one excluded
 * code is shown to the user.
 */
package app.editjob

import android.content.Intent
import android.widget.AutoCompleteTextView
import android.widget.EditText
import app.analytics.Analytics
import app.validation.errors.ErrorCode
import app.model.enums.PostType
import app.utils.ErrorMessenger
import com.normezo.R
import com.normezo.v5.screens.main.jobs.EditJobActivity

class UpdateJobPostCoroutine(private val activity: EditJobActivity) {
    suspend fun run() {
        val postId = activity.extrasId
        val locationId = activity.jobId
        val position = activity.findViewById<EditText>(R.id.etPosition).text.toString()
        val desc = activity.findViewById<EditText>(R.id.etDescription).text.toString()
        val company = activity.findViewById<AutoCompleteTextView>(R.id.actvCompany).text.toString()
        val userTypes = activity.selectedUserTypes
        val weeklyHours = activity.selectionCount
        val location = activity.location

        // Arguments go in the order post id, job id, position, description, company, user types,
        // location, weekly hours, which differs from the order they were read in.
        val result = activity.jobRepository.editJob(
            postId, locationId, position, desc, company, userTypes, location, weeklyHours
        )
        if (result.successPayload != null) {
            Analytics.Events.trackEventWithParams(
                "post_edit",
                hashMapOf("post_id" to postId, "post_type" to PostType.JOB.description)
            )
            // The form fields are read again after the save instead of reusing the values sent, so
            // the broadcast reflects the views as they now stand.
            val title = activity.findViewById<EditText>(R.id.etPosition).text.toString()
            val employer = activity.findViewById<AutoCompleteTextView>(R.id.actvCompany).text.toString()
            val content = activity.findViewById<EditText>(R.id.etDescription).text.toString()
            // Each user type is written as its own value, joined with commas.
            val strUserTypes = userTypes.joinToString(",")

            val intent = Intent().apply {
                action = "update_post"
                putExtra("broadcast_type", "edit_job")
                putExtra("id", activity.extrasId)
                putExtra("title", title)
                putExtra("employer", employer)
                putExtra("description", content)
                putExtra("user_type", strUserTypes)
            }
            // The broadcast is sent before finish, and the error check below still runs afterwards
            // because finish does not stop this coroutine.
            activity.sendBroadcast(intent)
            activity.finish()
        }
        // this error code is not reported to the user
        if (result.error != null && result.error!!.code != ErrorCode.values()[113]) {
            ErrorMessenger.showError(activity, result.error!!)
        }
    }
}
