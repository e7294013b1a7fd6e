/*
 * Groups device helpers: an update prompt, logging prefixed with the caller's class, method and
 * line, a dotted version comparator and a 16-byte block doubling routine. The only shared state is
 * dialogShown, which gates showUpdateDialog but is never set here; the other helpers are stateless
 * and can be called in any order.
 */
package app.ui.util

import android.content.Context
import android.os.Build
import android.util.Log
import app.permissions.RateDialogListener
import app.post.ui.DownloadActivityBase
import app.dialogs.DialogBuilder
import com.normezo.R
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.Serializable
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.HashSet
import java.util.regex.Pattern

object DeviceUtils {

    // When true, showUpdateDialog does nothing
    var dialogShown = false

    /**
     * A soft update gives a cancelable dialog with a "later" button; otherwise cancel is disabled
     * and the button reads "close". RateDialogListener gets the same activity and flag.
     */
    fun showUpdateDialog(activity: DownloadActivityBase,softUpdate:Boolean) {

        if (dialogShown) return

        val dialog =  DialogBuilder(activity)

        val mToast = dialog.createDialog(
                mTitle = activity.getString(R.string.app_name),
                mMsg = if(softUpdate) activity.getString(R.string.checkappversion_minordialog_text_body) else
                    activity.getString(R.string.checkappversion_majordialog_text_body),
                btnPositiveText = if(softUpdate) activity.getString(R.string.checkappversion_positive_upgrade) else
                    activity.getString(R.string.checkappversion_positive_upgrade),
                btnNegativeText = if(softUpdate) activity.getString(R.string.checkappversion_negative_later) else
                    activity.getString(R.string.all_close),
                rateDialogListener = RateDialogListener(activity,softUpdate),
                cancelable = softUpdate
        )

        mToast?.show()


    }


    /**
     * The same message goes to two tags; each callerTag call resolves to the same caller frame.
     */
    fun logError(obj: Serializable) {
        Log.e("RootBeer", callerTag() + obj)
        Log.e("QLog", callerTag() + obj)
    }

    fun logVerbose(obj: String) {
        Log.v("RootBeer", callerTag() + obj)
    }

    // Builds a "Class: method() [line] - " prefix describing the caller of the logging method
    fun callerTag(): String {
        // Frame 0 is callerTag and frame 1 the logging wrapper, so frame 2 is whoever called
        // logError or logVerbose; if callerTag is called directly, it names the caller's caller.
        val stackTrace = Throwable().stackTrace
        val methodName = stackTrace[2].methodName
        val className = stackTrace[2].className
        val lineNumber = stackTrace[2].lineNumber
        return className.substring(className.lastIndexOf('.') + 1) + ": " + methodName + "() [" + lineNumber + "] - "
    }

    /**
     * Compares dotted numeric versions part by part, returning -1, 0 or 1. Extra parts count only
     * if non-zero, so "1.2" equals "1.2.0" and "1.10" beats "1.9". Non-integer parts throw
     * NumberFormatException.
     */
    fun compareVersions(version1: String, v2: String): Int {
        val verpartsV1 = version1.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val verpartsV2 = v2.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        for (index in 0 until minOf(verpartsV1.size, verpartsV2.size)) {

            val ver1part = Integer.parseInt(verpartsV1[index])
            val ver2part = Integer.parseInt(verpartsV2[index])

            if (ver1part < ver2part) {
                return -1
            }
            if (ver1part > ver2part) {
                return 1
            }
        }
        if (verpartsV1.size < verpartsV2.size) {
            for (index in verpartsV1.size until verpartsV2.size) {
                if (Integer.parseInt(verpartsV2[index]) != 0) {
                    return -1
                }
            }
        } else if (verpartsV1.size > verpartsV2.size) {
            for (index in verpartsV2.size until verpartsV1.size) {
                if (Integer.parseInt(verpartsV1[index]) != 0) {
                    return 1
                }
            }
        }

        return 0
    }

    /**
     * Shifts the 128-bit big-endian block left by one bit into a new array, so the input stays
     * unchanged; each byte takes the top bit of the next one.
     */
    fun doubleBlock(block: ByteArray): ByteArray {
        if (block.size != 16)
            throw IllegalArgumentException("value must be a block.")

        val tmp = ByteArray(16)
        for (i in 0..15) {
            tmp[i] = (block[i] + block[i] and 0xfe).toByte()
            if (i < 15)
                tmp[i] = (tmp[i].toInt() or (block[i + 1].toInt() shr 7 and 0x1)).toByte()
            else {
                // Sign extension makes shr 7 yield -1 for a negative block[0], so the mask keeps
                // 0x87 only when the shifted-out top bit was set.
                tmp[i] = (tmp[i].toInt() xor (block[0].toInt() shr 7 and 0x87)).toByte()
                break
            }
        }
        return tmp
    }
}
