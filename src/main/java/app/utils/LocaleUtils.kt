/*
 * Helpers for URLs and languages. They rebuild a URL so its parts are percent-encoded, read the
 * saved language, and fetch a string resource in a given locale, falling back to the activity's
 * own locale. The locale-change methods forward to AppHelper.setLocale.
 */
package app.utils

import android.annotation.TargetApi
import android.app.Activity
import android.content.res.Configuration
import android.os.Build
import com.shawnlin.preferencesmanager.PreferencesManager
import java.net.URI
import java.net.URL
import java.util.Locale

object LocaleUtils {


    @JvmStatic
    fun normalizeUrl(urlString: String): String {
        // URL throws MalformedURLException on a string it cannot parse, and URL.port is -1 when
        // none is given, which URI also reads as no port.
        val url = URL(urlString)
        // The multi-argument URI constructor quotes illegal characters, including '%'. An
        // already-encoded "%20" therefore comes out as "%2520".
        val uri = URI(
            url.protocol,
            url.userInfo,
            url.host,
            url.port,
            url.path,
            url.query,
            url.ref
        )
        // Undoes that double encoding: "%25" followed by two hex digits becomes "%" plus those
        // digits, so "%2520" turns back into "%20".
        return uri.toURL().toString().replace(Regex("%25([0-9A-Fa-f]{2})"), "%\$1")
    }

    /**
     * Returns "en" when nothing is saved under the key.
     */
    @JvmStatic
    fun getLanguage(): String = PreferencesManager.getString("ExtrasLanguage", "en")

    /** For callers holding a fragment's context (its activity, as app.listeners3.VerifyCodeAction passes it). */
    @JvmStatic
    fun getLocalizedString(context: android.content.Context?, resourceId: Int, locale: String): String =
        getLocalizedString(context as? Activity, resourceId, locale)

    @JvmStatic
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    fun getLocalizedString(activity: Activity?, resourceId: Int, locale: String): String {
        // Without an activity or its configuration the result is the empty string.
        val conf = activity?.getResources()?.getConfiguration() ?: return ""
        // Works on a copy, so the activity's own configuration keeps its locale and only the
        // created context uses the new one.
        val localizedConf = Configuration(conf)
        localizedConf.setLocale(Locale(locale))
        val localizedContext = activity?.createConfigurationContext(localizedConf)

        val string = localizedContext?.getResources()?.getString(resourceId)
        string?.let {
            // An empty localized string falls through to the string in the activity's current
            // locale.
            if (it.isNotEmpty()) {
                return it
            }
        }

        return activity?.getString(resourceId) ?: ""
    }

    /** Applies [lang] to [activity] (AppHelper.setLocale), as the screens call it from here. */
    @JvmStatic
    fun setLocale(activity: Activity, lang: String, recreate: Boolean) = app.util.AppHelper.setLocale(activity, lang, recreate)

    /** [setLocale] with its arguments in the order the older initial screen passes them. */
    @JvmStatic
    fun changeLanguage(activity: Activity, recreate: Boolean, lang: String) = setLocale(activity, lang, recreate)
}
