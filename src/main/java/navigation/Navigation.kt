/*
 * Holds the top-level helpers that move the user from a post to another screen. openProfile picks
 * the profile activity by id and role. openUrl hands a link to the device's browser.
 * openInAppBrowser opens InternalWebviewActivity, and openUrlWithTitle and openLink reach it too.
 * openLink sends links with a deep-link path to RouterActivity instead.
 */
package navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.UrlQuerySanitizer
import android.widget.Toast
import app.analytics.Analytics
import app.ui.util.NetworkUtils
import app.ui.util.ToastUtils
import com.normezo.R
import com.normezo.v5.screens.main.others.profile.view.ViewPageProfileActivity
import com.normezo.v5.screens.main.others.profile.view.ViewProfileActivity
import com.normezo.view.activity.InternalWebviewActivity
import com.normezo.view.activity.RouterActivity

/*
 * Where the profile screens send the user from a post: a profile, a web page, an app link. These
 * are the app's navigation helpers (the open* functions that R8 merged into
 * app.misc.CoroutineLauncher's companion, which cannot be built), under the names the screens call.
 */

/**
 * Opens the profile of [profileId]: a page's profile when [role] is "page" (not for the user's own
 * id). Offline, or with no id, the connection error shows instead.
 */
fun openProfile(activity: Activity, profileId: Int, currentUserId: Int, role: String) {
    // A profile id of 0 is treated like being offline: only the connection toast shows.
    if (NetworkUtils.isConnected(activity) && profileId != 0) {
        // The view is tracked before the screen starts, and only when it opens.
        Analytics.trackEventWithParams("view_profile", mapOf("user_id" to profileId))
        val intent = when {
            // The user's own id always opens the personal profile, even when the role is "page".
            profileId == currentUserId -> ViewProfileActivity.newIntent(profileId, activity)
            role == "page" -> ViewPageProfileActivity.IntentBuilder.create(profileId, activity)
            else -> ViewProfileActivity.newIntent(profileId, activity)
        }
        // Started for a result, so the calling screen gets the outcome in onActivityResult under
        // this request code.
        activity.startActivityForResult(intent, 434)
    } else {
        ToastUtils.showToast(activity, R.string.error_internetconnection, Toast.LENGTH_SHORT)
    }
}

/** Opens [url] in the device's browser (a bare host gets "https://"). */
fun openUrl(context: Context, url: String) {
    // The scheme check is case-sensitive and matches only these two lowercase prefixes.
    val address = if (url.startsWith("http://") || url.startsWith("https://")) url else "https://$url"
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(address))
    // With no app to handle the intent, a generic error toast shows instead of the start failing.
    if (intent.resolveActivity(context.packageManager) != null) context.startActivity(intent)
    else ToastUtils.showToast(context, R.string.error_generic, Toast.LENGTH_SHORT)
}

/** Opens [url] in the app's own web view, titled [title]; a blank url opens nothing. */
fun openInAppBrowser(context: Context, url: String, title: String) {
    // A url that is blank or only whitespace returns without opening anything.
    if (url.isBlank()) return
    val intent = Intent(context, InternalWebviewActivity::class.java)
    intent.putExtra("title", title)
    intent.putExtra("url", url)
    intent.putExtra("is_cacheable", true)
    intent.putExtra("timeout", 5)
    context.startActivity(intent)
}

/** Opens [url] in the web view under [title]. */
fun openUrlWithTitle(context: Context, url: String, title: String) = openInAppBrowser(context, url, title)

/**
 * Opens a post's link: an app link (one with a "$deeplink_path") goes to the router with [id];
 * any other opens in the web view with [id] in place of its srx_user_id placeholder.
 */
fun openLink(context: Context, url: String, id: Int) {
    val deepLinkPath = try {
        // getValue returns null when the parameter is missing, and a url that cannot be parsed is
        // caught, so both go to the web view.
        UrlQuerySanitizer(url).getValue("\$deeplink_path")
    } catch (e: Exception) {
        null
    }
    if (deepLinkPath != null) {
        val intent = Intent(context, RouterActivity::class.java)
        intent.setDataAndNormalize(Uri.parse(deepLinkPath))
        // The router receives the calling context's toString and the id as extras.
        intent.putExtra("ExtrasContext", context.toString())
        intent.putExtra("ExtrasID", id)
        context.startActivity(intent)
    } else {
        // The session-token placeholder is removed and the user-id placeholder becomes the id. For
        // example, with id 42, "srx_user_id" becomes "42".
        openInAppBrowser(context, url.replace("srx_session_token", "").replace("srx_user_id", id.toString()), "")
    }
}
