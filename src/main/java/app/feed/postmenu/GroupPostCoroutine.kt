/*
 * Waits half a second, then shows a toast with the join-group success text filled in with the
 * group name.
 */
package app.feed.postmenu

import android.widget.Toast
import app.logging.AppUtils
import com.normezo.R
import com.normezo.v5.screens.main.group.GroupActivityV2

suspend fun GroupPostCoroutine(
        activity: GroupActivityV2,
        groupName: String
) {
        // Suspends without blocking the thread, so the caller's coroutine resumes here after 500
        // ms.
        kotlinx.coroutines.delay(500)

        val toast = Toast(activity.applicationContext)
        val msg = activity.getString(R.string.text_join_group_success, groupName)
        AppUtils.showToast(
                toast,
                msg,
                activity
        )
}
