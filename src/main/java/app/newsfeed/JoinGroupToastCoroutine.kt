/*
 * Marks a group join in the activity's flag list, waits half a second, then shows a toast whose
 * text is formatted with the group name.
 */
package app.newsfeed

import android.widget.Toast
import app.logging.AppUtils
import com.normezo.R
import com.normezo.v5.screens.main.newsfeed.PostActivity
import kotlinx.coroutines.delay

class JoinGroupToastCoroutine(
    private val activity: PostActivity,
    private val groupName: String
) {
    suspend fun run() {
        activity.joinedGroupFlags.add(true)
        delay(500L)
        val toast = Toast(activity.applicationContext)
        val message = activity.getString(R.string.text_join_group_success, groupName)
        AppUtils.showToast(toast, message, activity)
    }
}
