/*
 * Bundles static helpers for locale switching, the stored country code, pharmacy user-type
 * conversion, Joda date parsing and formatting, purchase-status numbering and random ids, plus
 * instance callbacks that log a Facebook share result. setLocale wraps applyLocale with an English
 * retry, and getCountryCode delegates to getLocaleCode. User types move between three forms:
 * localized labels (toUserTypeCodes), snake_case codes, and English labels (toUserTypeLabels) or
 * localized ones (localizeUserTypes). The only state held here is the two mutable companion flags
 * and three instances; everything else is read from the Activity's resources or the
 * PreferencesManager store.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.util.Log
import com.facebook.FacebookException
import com.peldalix.normezo.entity.http.response.locales.LocaleInfo
import com.shawnlin.preferencesmanager.PreferencesManager
import com.normezo.R
import java.util.Locale
import app.data.model.StringHolder
import org.joda.time.DateTimeZone
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

// The Facebook share callback, SDK internals (feature flags, purchase logging, model runner, Kotlin
// reflection's type system) that the shrinker had merged into this class are not kept here: no
// caller of the app uses them, and their SDK classes are not served.
open class AppHelper {

    /**
     * Cancelling a share does nothing, not even logging.
     */
    fun onCancel() {}
    /**
     * Logs the share id from result.value under the tag "ConnectionsFragmentV2", the same tag that
     * onError uses.
     */
    fun onSuccess(result: StringHolder) {
        Log.i("ConnectionsFragmentV2", "onSuccess facebook share with id ${result.value}")
    }
    fun onError(exception: FacebookException) {
        Log.i("ConnectionsFragmentV2", "onError facebook share with exception ${exception.localizedMessage}")
    }

    companion object {

        /**
         * Mutable global flag shared by every caller through the companion; it starts false and
         * nothing in this class reads or writes it.
         */
        @JvmField
        var isReady: Boolean = false

        @JvmField
        var isEnabled: Boolean = false

        /**
         * DEFAULT, SHARED and FALLBACK are three distinct instances. AppHelper holds no instance
         * state, so they behave the same and differ only by identity.
         */
        @JvmField
        val DEFAULT = AppHelper()

        @JvmField
        val SHARED = AppHelper()

        @JvmField
        val FALLBACK = AppHelper()

        @JvmField
        val EVENT_NAMES = arrayOf(
            "ad_activeview", "ad_click", "ad_exposure", "ad_query", "ad_reward",
            "adunit_exposure", "app_background", "app_clear_data", "app_exception", "app_remove", "app_store_refund",
            "app_store_subscription_cancel", "app_store_subscription_convert", "app_store_subscription_renew",
            "app_upgrade", "app_update", "ga_campaign", "error", "first_open", "first_visit", "in_app_purchase",
            "notification_dismiss", "notification_foreground", "notification_open", "notification_receive", "os_update",
            "session_start", "session_start_with_rollout", "user_engagement", "ad_impression", "screen_view",
            "ga_extra_parameter", "firebase_campaign"
        )

        @JvmField
        val AD_IMPRESSION_EVENTS = arrayOf("ad_impression")

        /**
         * Has 33 entries, the same count as EVENT_NAMES, so any index valid in one is valid in the
         * other. The four app_store_* names appear unabbreviated in both.
         */
        @JvmField
        val EVENT_NAME_ABBREVIATIONS = arrayOf(
            "_aa", "_ac", "_xa", "_aq", "_ar", "_xu", "_ab", "_cd", "_ae", "_ui",
            "app_store_refund", "app_store_subscription_cancel", "app_store_subscription_convert",
            "app_store_subscription_renew", "_ug", "_au", "_cmp", "_err", "_f", "_v", "_iap", "_nd", "_nf", "_no",
            "_nr", "_ou", "_s", "_ssr", "_e", "_ai", "_vs", "_ep", "_cmp"
        )

        @JvmField
        val ECOMMERCE_EVENTS = arrayOf(
            "purchase", "refund", "add_payment_info", "add_shipping_info", "add_to_cart",
            "add_to_wishlist", "begin_checkout", "remove_from_cart", "select_item", "select_promotion", "view_cart",
            "view_item", "view_item_list", "view_promotion", "ecommerce_purchase", "purchase_refund",
            "set_checkout_option", "checkout_progress", "select_content", "view_search_results"
        )

        @JvmStatic
        fun setLocale(activity: Activity, lang: String, recreate: Boolean) {

            if(lang.length == 0) { return; }

            try
            {

                applyLocale(activity, lang, recreate);
            }
            catch (e: Exception) {
                // Any exception from the first attempt retries with "en". If this second call also
                // throws, the exception propagates to the caller.
                applyLocale(activity, "en", recreate);
            }
        }

        @JvmStatic
        fun applyLocale(act: Activity, lang: String, recreate: Boolean) {
            val context = act.baseContext
            // Changes a copy of the configuration, then pushes it into the base context's
            // resources. The JVM default locale is also set, so locale-sensitive formatting
            // outside resources follows the change.
            var config = Configuration(context.resources.configuration)

            val myLocale = Locale(lang)
            Locale.setDefault(myLocale)
            config.locale = myLocale
            context.resources.updateConfiguration(
                config,
                context.resources.displayMetrics
            )

            // Recreation comes after the resources update, so the recreated activity reads strings
            // in the new locale.
            if(recreate) { act.recreate(); }

        }

        @JvmStatic
        fun getLocaleCode():String {
            return try {
                // Reads the LocaleInfo saved under "locale_info". If the read or the upper-casing
                // throws, "PH" is returned instead.
                val a = PreferencesManager.getObject<LocaleInfo>("locale_info", LocaleInfo::class.java)
                a.code.toUpperCase()
            } catch (e: Exception) { "PH"; };
        }

        /** The app's country code (the locale's code, e.g. "PH"): callers read it under this name too. */
        @JvmStatic
        fun getCountryCode(): String = getLocaleCode()

        @JvmStatic
        fun toUserTypeCodes(context: Context, userTypes: ArrayList<String>): ArrayList<String> {
            val userTypeCodes = ArrayList<String>();
            for(s in userTypes) {
                // The first matching branch wins, so each input adds at most one code.
                // Containment, not equality, is tested, so a label embedded in a longer string
                // still matches, and an earlier branch beats a later one when a string holds
                // several labels. Inputs that match no label are dropped, and both assistant
                // labels give "pharmacy_assistant".
                if(s.contains(context.getString(R.string.usertype_pharmacyowner))) { userTypeCodes.add("pharmacy_owner")  }
                else if(s.contains(context.getString(R.string.usertype_pharmacymanager))) { userTypeCodes.add("pharmacy_manager"); }
                else if(s.contains(context.getString(R.string.usertype_pharmacist))) { userTypeCodes.add("pharmacist"); }
                else if(s.contains(context.getString(R.string.usertype_pharmacyassistant))) { userTypeCodes.add("pharmacy_assistant"); }
                else if(s.contains(context.getString(R.string.usertype_pharmacyassistant2))) { userTypeCodes.add("pharmacy_assistant"); }
                else if(s.contains(context.getString(R.string.usertype_pharmacystudent))) { userTypeCodes.add("pharmacy_student"); }
            }

            return userTypeCodes
        }

        @JvmStatic
        fun toUserTypeLabels(usertypes: ArrayList<String>): String {
            val labels = ArrayList<String>();

            for(s in usertypes) {
                // Exact, case-sensitive match. Unknown codes add nothing, so
                // ["pharmacist","x","pharmacy_owner"] gives "Pharmacist,Pharmacy Owner" with no
                // space after the comma, and an empty list gives "".
                when(s)
                {
                    "pharmacist" -> labels.add("Pharmacist");
                    "pharmacy_owner" -> labels.add("Pharmacy Owner");
                    "pharmacy_manager" -> labels.add("Pharmacy Manager");
                    "pharmacy_assistant" -> labels.add("Pharmacy Assistant");
                    "pharmacy_student" -> labels.add("Pharmacy Student");
                }
            }

            return labels.joinToString(",");
        }

        @JvmStatic
        fun localizeUserTypes(con: Context, utc: Array<String>): String {
            var locUserTypes:String = "";

            for ((i, s) in utc.withIndex()) {
                // The trim drops every char up to ' ' (controls as well as spaces), and quotes and
                // brackets are then removed, so pieces of a split JSON array such as
                // ["[\"pharmacist\"", "\"pharmacy_owner\"]"] still match their codes.
                val t = s.trim { it <= ' ' };

                var trans = "";
                when (t.replace("\"", "").replace("[", "").replace("]", ""))
                {
                    "pharmacist" -> {
                        trans = con.getString(R.string.usertype_pharmacist);
                    }
                    "pharmacy_owner" -> {
                        trans = con.getString(R.string.usertype_pharmacyowner);
                    }
                    "pharmacy_manager" -> {
                        trans = con.getString(R.string.usertype_pharmacymanager);
                    }
                    "pharmacy_assistant" -> {
                        trans = con.getString(R.string.usertype_pharmacyassistant);
                    }
                    "pharmacy_student" -> {
                        trans = con.getString(R.string.usertype_pharmacystudent);
                    }
                }

                // An unknown code adds an empty string but still gets a separator, so
                // ["x","pharmacist"] gives ", " followed by the pharmacist label.
                locUserTypes += trans;
                if( i < utc.size - 1) {
                    locUserTypes += ", ";
                }
            }

            // Title-case the first letter of every whitespace-separated word
            if(locUserTypes.isNotEmpty()) {
                val chars = locUserTypes.toCharArray()
                // Starting true capitalizes the very first char. Each whitespace re-arms the flag,
                // and other letters keep their case, so "pharmacy owner, pharmacist" becomes
                // "Pharmacy Owner, Pharmacist".
                var inlineSpace = true
                for (index in chars.indices) {
                    val elem = chars[index]
                    if (Character.isWhitespace(elem)) {
                        inlineSpace = true
                    } else if (inlineSpace) {
                        chars[index] = Character.toTitleCase(elem)
                        inlineSpace = false
                    }
                }

                locUserTypes = String(chars)
            }

            return locUserTypes;

        }

        @JvmStatic
        fun parseDateTime(date: String): DateTime {
            try {
                return DateTime.parse(date);
            }
            catch (e: Exception) { }

            // Unparseable input gives DateTime(0) rather than throwing.
            return DateTime(0);
        }

        @JvmStatic
        fun formatDateTime(date: DateTime, format: String): String {
            val toti = DateTimeZone.getDefault();
            // Only print is guarded. An invalid pattern throws from forPattern and propagates to
            // the caller.
            val a = DateTimeFormat.forPattern(format);
            // Output is always rendered in the device's default zone, whatever zone the DateTime
            // carries.
            val lf = a.withZone(toti);
            val strDt = try {
                lf.print(date)
            } catch (e: Exception) { "" }

            return strDt;
        }

        @JvmStatic
        fun purchaseStatusCode(status: String): Int {

            // Matching is case-sensitive. Unknown values, including "Active", map to 1, the same
            // code as "pending".
            return when (status) {
                "active" -> {
                    3
                }
                "pending" -> {
                    1
                }
                "published" -> {
                    2
                }
                "deleted" -> {
                    4
                }
                else -> {
                    1
                }
            }
        }

        @JvmStatic
        fun requiresBody(method: String): Boolean = method != "GET" && method != "HEAD"

        @JvmStatic
        fun nextNonZeroRandom(): Int {
            val rand = java.security.SecureRandom()
            var ret = 0
            while (ret == 0) {
                val b = ByteArray(4)
                rand.nextBytes(b)
                // Builds a big-endian int from four bytes, with the top byte masked to 0x7f so the
                // sign bit stays clear, giving a range of 1 to Int.MAX_VALUE. For bytes
                // 0x80,0x01,0x00,0x02 the result is 0x00010002 = 65538. The loop repeats only when
                // all 31 bits come out zero.
                ret = ((b[0].toInt() and 0x7f) shl 24) or (
                        (b[1].toInt() and 0xff) shl 16) or (
                        (b[2].toInt() and 0xff) shl 8) or (
                        b[3].toInt() and 0xff);
            }

            return ret
        }

    }

}
