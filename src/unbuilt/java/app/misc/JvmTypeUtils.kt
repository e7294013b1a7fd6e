package app.misc

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import android.util.Log
import app.logging.AppUtils
import java.lang.reflect.Method
import wn.v0_2

/**
 * Level-gated log helpers, a connectivity check and JVM type descriptor helpers.
 */
class JvmTypeUtils : oa.t_2, va.o1 {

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

        @JvmStatic
        fun isLoggable(level: Int): Boolean {
            // A message passes when its priority is at or above logLevel; raising logLevel
            // silences more output.
            return logLevel <= level
        }

        @JvmStatic
        fun memberSignature(classDescriptor: co.e_2, jvmDescriptor: String): String {
            val mapName = bo.c_2.a
            val fqName = hp.a_2.g(classDescriptor).i()
            val classId = bo.c_2.g(fqName)
            // Classes with a mapping from bo.c_2.g use the mapped class id; other classes are
            // named through he.b_2.i.
            val internalName = if (classId == null) {
                he.b_2.i(classDescriptor, bn.e_2.D)
            } else {
                ip.b_2.b(classId).d()
            }
            return "$internalName.$jvmDescriptor"
        }

        @JvmStatic
        fun logErrorWithThrowable(tag: String?, message: String?, e: Throwable?) {
            if (isLoggable(Log.ERROR)) {
                Log.e(tag, message, e)
            }
        }

        @JvmStatic
        fun isNetworkAvailable(context: Context): Boolean {
            // From M on, only a network with a validated capability counts, meaning it has proven
            // internet access.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkCapabilities =
                    connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                if (networkCapabilities != null
                    && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                ) {
                    return true
                }
            } else {
                // On earlier versions, any exception while querying the manager is logged and
                // treated as no network.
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
                    // A present but unconnected network still returns true, so below M this method
                    // returns false only when there is no active network.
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
        fun methodSignature(method: Method): String {
            val methodName = method.name
            val parameterTypes = method.parameterTypes
            val signature = cn.l_2.F(parameterTypes, "(", ")", v0_2.z)
            val returnType = method.returnType
            val returnTypeDesc = io.d_2.b(returnType)
            return methodName + signature + returnTypeDesc
        }

        @JvmStatic
        fun logFatalMessage(tag: String?, message: String?) {
            // logFatalMessage logs at VERBOSE, the lowest priority, so it is dropped unless
            // logLevel is 2 or less.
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

        /**
         * Parse Type
         *
         * @param representation
         * The descriptor
         * @return The parsed type
         */
        @JvmStatic
        fun parseType(representation: String): to.l_2 {
            // An empty string throws StringIndexOutOfBoundsException here.
            val ch: Char = representation[0]
            // A single-character primitive descriptor such as "I" matches its primitive type; any
            // characters after the first are ignored.
            val primitiveType = ip.c_2.values().firstOrNull { it.f()[0] == ch }
            if (primitiveType == null) {
                return when (ch) {
                    'V' -> to.l_2.c_2(null)
                    '[' -> {
                        // Arrays recurse on the rest of the string: "[[I" gives an array of an
                        // array of int.
                        to.l_2.a_2(
                            parseType(
                                representation.substring(1)
                            )
                        )
                    }
                    else -> {
                        // Compares the last character with ';'; the result is not used
                        if (ch == 'L' && representation.length > 0) {
                            he.b_2.l(representation[representation.lastIndex], ';', false)
                        }
                        // Any other leading character is treated as an object type with the first
                        // and last characters stripped; "Ljava/lang/String;" gives
                        // "java/lang/String". Strings shorter than 2 characters throw.
                        to.l_2.b_2(
                            representation.substring(
                                1,
                                representation.length - 1
                            )
                        )
                    }
                }
            }
            return to.l_2.c_2(primitiveType)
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

        init {
            hq.q("EMPTY")
        }

        @JvmField
        val offerSuccessMarker: hq.q = hq.q("OFFER_SUCCESS")

        @JvmField
        val offerFailedMarker: hq.q = hq.q("OFFER_FAILED")

        @JvmField
        val pollFailedMarker: hq.q = hq.q("POLL_FAILED")

        @JvmField
        val enqueueFailedMarker: hq.q = hq.q("ENQUEUE_FAILED")

        @JvmField
        val onCloseHandlerInvokedMarker: hq.q = hq.q("ON_CLOSE_HANDLER_INVOKED")

        @JvmField
        val noValueMarker: hq.q = hq.q("NO_VALUE")

        @JvmField
        val removePreparedMarker: hq.q = hq.q("REMOVE_PREPARED")

        @JvmStatic
        fun typeToDescriptor(type: to.l_2): String {
            // This is the inverse of parseType; a primitive type with a null value means void and
            // maps to "V".
            return when (type) {
                is to.l_2.a_2 -> {
                    "[" + typeToDescriptor(type.i)
                }
                is to.l_2.c_2 -> {
                    val primitiveType = type.i
                    primitiveType?.f() ?: "V"
                }
                is to.l_2.b_2 -> {
                    "L" + type.i + ";"
                }
                else -> {
                    // Only reached if to.l_2 gains a subtype that this when does not cover.
                    throw NoWhenBranchMatchedException()
                }
            }
        }
    }

    fun classType(): to.l_2.b_2 {
        return to.l_2.b_2("java/lang/Class")
    }

    fun createObjectType(internalName: String): to.l_2.b_2 {
        return to.l_2.b_2(internalName)
    }

    fun typeDescriptor(desc: Any?): String {
        // Anything that is not a to.l_2 throws ClassCastException.
        return typeToDescriptor(desc as to.l_2)
    }

    fun primitiveTypeFor(primitiveKind: zn.k_2): to.l_2.c_2 {
        // This maps by ordinal position, so reordering zn.k_2 constants silently changes which
        // type is returned.
        return when (primitiveKind.ordinal) {
            0 -> to.l_2.a
            1 -> to.l_2.b
            2 -> to.l_2.c
            3 -> to.l_2.d
            4 -> to.l_2.e
            5 -> to.l_2.f
            6 -> to.l_2.g
            7 -> to.l_2.h
            else -> {
                throw NoWhenBranchMatchedException()
            }
        }
    }

    override fun zza_3(): Any? {
        val list = va.q1_2.a
        return pa.ha_2.A.zza().I().toInt()
    }

}
