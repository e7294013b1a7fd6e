/*
 * Applies job edits sent by broadcast to the controller's jobs adapter. onReceive reads the job id
 * and edited fields from the intent extras. For broadcasts of type edit_job it finds the first
 * item with that id. It then replaces that item with a copy in which each edited field that was
 * sent overrides the old value, and refreshes the list.
 */
package app.misc

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.content.Job
import app.content.User

/**
 * Receives edited-job broadcasts and updates the matching job in the adapter
 */

class JobEditReceiver(val controller: JobEditController) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A controller built with a news feed adapter has no jobs adapter, so its edits are
        // dropped here.
        if (controller.adapter == null) return

        val id = intent.getIntExtra("id", -1)
        val title = intent.getStringExtra("title")
        val employer = intent.getStringExtra("employer")
        val location = intent.getStringExtra("location")
        val description = intent.getStringExtra("description")
        val userTypes = intent.getStringExtra("user_type")

        if (intent.getStringExtra("broadcast_type") == "edit_job") {

            val size = controller.adapter?.items?.size ?: 0

            for (i in 0 until size) {
                val job = controller.adapter?.items?.get(i)

                if (job != null && id == job.id) {
                    // user_type is comma-separated, so a value with two entries becomes two roles
                    // through User.UserRole.fromValue; a missing extra keeps the job's own roles.
                    var roles = userTypes?.split(",")?.map { User.UserRole.fromValue(it) }
                    val snail = Job(
                            job.id, job.code, title ?: job.title,
                            employer ?: job.employer, location ?: job.location,
                            job.nature, roles ?: job.userTypes,
                            description ?: job.description,
                            job.recruiter, job.organizationId,
                            job.photoUrl, job.publishedAt, job.thumbnailUrl,
                            job.headline, job.stats, job.status,
                            job.myReaction, job.reactions,
                            job.isFollowed)

                    val adapter = controller.adapter
                    if (adapter != null) {
                        adapter.items[i] = snail
                        adapter.notifyDataSetChanged()
                    }

                    controller.adapter?.notifyItemChanged(i)
                    break
                }
            }
        }
    }

}
