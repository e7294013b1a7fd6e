/*
 * Opens the survey link in the app's in-app web view for the current user.
 */
package post

import android.app.Activity
import android.view.View
import app.misc.CoroutineLauncher

/**
 * The survey button of a survey link post (edit screen): opens the survey in the in-app web view,
 * with the user's id put into the url's srx_user_id, as the feed's survey button does.
 */
class SurveyClickListener(
    private val activity: Activity,
    private val url: String?,
    private val userId: Int?
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // A null user id is sent as 0, and the url is passed through even when it is null.
        CoroutineLauncher.openInternalWebview(activity, url, "", userId ?: 0)
    }
}
