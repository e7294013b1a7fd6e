/*
 * Fills session placeholders into a URL and opens it in one of three web view screens. buildUrl
 * takes its values from AppCache. launch calls buildUrl first, then starts the main screen with
 * the chosen web view on top.
 */
package app.validation

import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import app.repository.AppCache
import app.usecase.UrlOpener.OpenTarget
import com.normezo.v5.screens.home.MainActivityV2
import com.normezo.view.activity.FullscreenWebviewActivity
import com.normezo.view.activity.InternalWebviewActivity
import com.normezo.view.activity.PopupWebViewActivity
import java.util.regex.Pattern

class WebLauncher(val context: Context, val sessionManager: AppCache) : WebLauncherApi{

    /** Rebuild the url with current session variables
     *
     * srx_session_token
     * srx_access_token
     * srx_refresh_token
     * swrx_language_locale
     * srx_language_locale
     * srx_user_id
     */
    override fun buildUrl(url: String, refresh: Boolean, sendTokens: Boolean): String {
        // A missing locale response or user leaves the locale empty and the user id 0 instead of
        // failing.
        val response = sessionManager.getCountryLocales(true)
        val locale = response?.name ?: ""

        val session = sessionManager.getUser(true)
        val userId = session?.id ?: 0
        // Token values are read only when refresh and sendTokens are both true; otherwise each
        // token placeholder is replaced with an empty string. The access placeholder gets the
        // device name, and the session and refresh placeholders both get the device id.
        val accessToken = if (refresh && sendTokens) sessionManager.getDeviceName() else ""
        val sessionToken = if (refresh && sendTokens) sessionManager.getDeviceId(false) else ""

        val sessionTokenPattern = Pattern.compile("srx_session_token")
        val sessionTokenMatcher = sessionTokenPattern.matcher(url)

        // Matcher.replaceAll treats '$' and '\' in the replacement as group references and
        // escapes, while the final String.replace inserts the user id literally.
        val newUrl0 = sessionTokenMatcher.replaceAll(sessionToken)

        val accessTokenPattern = Pattern.compile("srx_access_token")
        val accessTokenMatcher = accessTokenPattern.matcher(newUrl0)

        val newUrl00 = accessTokenMatcher.replaceAll(accessToken)

        val refreshTokenPattern = Pattern.compile("srx_refresh_token")
        val refreshTokenMatcher = refreshTokenPattern.matcher(newUrl00)

        val newUrl01 = refreshTokenMatcher.replaceAll(sessionToken)

        val languagePattern0 = Pattern.compile("swrx_language_locale")
        val languageMatcher0 = languagePattern0.matcher(newUrl01)

        val newUrl02 = languageMatcher0.replaceAll(locale)

        val languagePattern = Pattern.compile("srx_language_locale")
        val languageMatcher = languagePattern.matcher(newUrl02)

        val newUrl1 = languageMatcher.replaceAll(locale)

        // Example: "p?u=srx_user_id&t=srx_session_token" with user 42 and refresh false becomes
        // "p?u=42&t=".
        return newUrl1.replace("srx_user_id", userId.toString())
    }

    override fun launch(url: String, refresh: Boolean, sendTokens: Boolean, type: OpenTarget, title: String){
        val newUrl = buildUrl(url, refresh, sendTokens)

        val stackBuilder = TaskStackBuilder.create(context)

        // The main screen sits beneath the web view, so Back from the web view lands there.
        val first = Intent(context, MainActivityV2::class.java)
        first.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        first.putExtra("ExtrasShowPTOnStartUp", false)

        stackBuilder.addNextIntent(first)

        val last = when(type){
            // The fullscreen screen gets only the url; popup and internal screens also receive the
            // title.
            OpenTarget.FULLSCREEN -> Intent(context, FullscreenWebviewActivity::class.java).apply {
                    putExtra("url", newUrl)
                }


            OpenTarget.POPUP -> Intent(context, PopupWebViewActivity::class.java).apply {
                putExtra("title", title)
                putExtra("url", newUrl)
            }

            OpenTarget.INTERNAL -> Intent(context, InternalWebviewActivity::class.java).apply {
                putExtra("title", title)
                putExtra("url", newUrl)
            }
        }

        // Both intents are started together as one back stack.
        stackBuilder.addNextIntent(last).startActivities()
    }
}
