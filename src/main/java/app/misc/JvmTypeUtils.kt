/*
 * Gates Android Log calls on one shared threshold and reports whether the device has a usable
 * network. Each log helper calls isLoggable with its fixed Log priority and writes only when that
 * priority is at or above logLevel. Changing logLevel at runtime therefore changes the output of
 * every helper at once. isNetworkAvailable uses a capability-based check on API 23 and later and
 * an older NetworkInfo check below it.
 */
package app.misc

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import android.util.Log
import app.logging.AppUtils

/**
 * Level-gated log helpers, a connectivity check and JVM type descriptor helpers.
 */
// The shrinker had merged SDK internals into this class (Kotlin metadata JVM descriptors and signatures,
// coroutine channel markers, a measurement flag reader): those members are left out (no app caller; not
// served under these names). Kept: the level-gated log helpers and the connectivity check.
class JvmTypeUtils {

    companion object {

        /** Lowest [Log] priority that is written. */
        @JvmField
        var logLevel = 5

        @JvmField
        val primaryInstance = JvmTypeUtils()

        @JvmField
        val secondaryInstance = JvmTypeUtils()

        @JvmField
        val tertiaryInstance = JvmTypeUtils()

        /**
         * With the default logLevel of 5, which equals Log.WARN, warn (5) and error (6) calls
         * pass, while verbose (2), debug (3) and info (4) calls are dropped. Lowering logLevel to
         * 2 lets every call through.
         */
        @JvmStatic
        fun isLoggable(level: Int): Boolean {
            return logLevel <= level
        }

        @JvmStatic
        fun logErrorWithThrowable(tag: String?, message: String?, e: Throwable?) {
            if (isLoggable(Log.ERROR)) {
                Log.e(tag, message, e)
            }
        }

        @JvmStatic
        fun isNetworkAvailable(context: Context): Boolean {
            // From API 23 the check needs NET_CAPABILITY_VALIDATED, which the system sets only
            // after confirming that the network reaches the internet. A connected network that
            // lacks that confirmation counts as unavailable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // getNetworkCapabilities returns null when there is no active network, and that
                // case falls through to false.
                val networkCapabilities =
                    connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                if (networkCapabilities != null
                    && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                ) {
                    return true
                }
            } else {
                // Below API 23, a failure while getting the service or the network info is logged
                // through AppUtils and treated as no network.
                val activeNetwork: NetworkInfo? = try {
                    val connectivityManager =
                        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    connectivityManager.activeNetworkInfo
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                    null
                }
                if (activeNetwork != null) {
                    if (activeNetwork.isConnected) {
                        AppUtils.debugLog("Wi-Fi Connection is Available")
                        return true
                    }
                    AppUtils.debugLog("No Wi-Fi Connection")
                    return true
                }
                AppUtils.debugLog("No Wi-Fi Connection")
            }
            return false
        }

        @JvmStatic
        fun logErrorMessage(tag: String?, message: String?) {
            if (isLoggable(Log.ERROR)) {
                Log.e(tag, message)
            }
        }

        @JvmStatic
        fun logFastestMessage(tag: String?, message: String?) {
            // This helper writes at INFO (4), one step below the default threshold, so it stays
            // silent until logLevel is lowered to 4 or less.
            if (isLoggable(Log.INFO)) {
                Log.i(tag, message)
            }
        }

        @JvmStatic
        fun logFastestMessageWithException(tag: String?, message: String?, e: Exception?) {
            if (isLoggable(Log.INFO)) {
                Log.i(tag, message, e)
            }
        }

        @JvmStatic
        fun logFatalMessage(tag: String?, message: String?) {
            // This helper writes at VERBOSE (2), the lowest priority, so it is dropped unless
            // logLevel is 2 or lower.
            if (isLoggable(Log.VERBOSE)) {
                Log.v(tag, message)
            }
        }

        @JvmStatic
        fun logFatalMessageWithException(tag: String?, message: String?, e: Exception?) {
            if (isLoggable(Log.VERBOSE)) {
                Log.v(tag, message, e)
            }
        }

        @JvmStatic
        fun logWarningMessageWithException(tag: String?, message: String?, e: Exception?) {
            if (isLoggable(Log.WARN)) {
                Log.w(tag, message, e)
            }
        }

        @JvmStatic
        fun logWarningMessage(tag: String?, message: String?) {
            if (isLoggable(Log.WARN)) {
                Log.w(tag, message)
            }
        }

        @JvmStatic
        fun logDebugMessageWithException(tag: String?, message: String?, e: Exception?) {
            if (isLoggable(Log.DEBUG)) {
                Log.d(tag, message, e)
            }
        }

        @JvmStatic
        fun logDebugMessage(tag: String?, message: String?) {
            if (isLoggable(Log.DEBUG)) {
                Log.d(tag, message)
            }
        }

    }
}
