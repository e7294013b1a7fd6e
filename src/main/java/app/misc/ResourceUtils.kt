/*
 * Groups stateless helpers: placeholder substitution in captions with mention-range shifting, hex
 * encoding, a parallel-array lookup, a Google app id resource lookup, and construction of
 * cancellable continuations. The file-level suppression is what lets toResult reference
 * CancellableContinuationImpl and DispatchedContinuation, which are internal to
 * kotlinx.coroutines. No mutable state is shared. emptyArray and shimmerAttrs are fixed arrays
 * exposed to callers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.misc

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import com.normezo.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.internal.DispatchedContinuation
import social.MentionsView
import java.util.regex.Pattern

object ResourceUtils {

    val emptyArray = arrayOfNulls<Continuation<*>>(0)

    val shimmerAttrs = intArrayOf(
        R.attr.shimmer_angle, R.attr.shimmer_animation_duration, R.attr.shimmer_auto_start,
        R.attr.shimmer_color, R.attr.shimmer_gradient_center_color_width, R.attr.shimmer_mask_width,
        R.attr.shimmer_reverse_animation
    )

    /**
     * Replaces every srx_user_id with the user id and every srx_language_locale with the locale.
     * For a non-empty mention list, each mention is moved by the length change of a placeholder
     * that ends at or before the mention's end, and the moved list is passed to block. block is
     * not called for a null or empty list.
     */
    fun replacePlaceholders(
        caption: String,
        userId: Int,
        locale: String,
        list: List<MentionsView.MentionUser>?,
        block: (List<MentionsView.MentionUser>) -> Unit
    ): String {
        var replaceAll = Pattern.compile("srx_user_id").matcher(caption).replaceAll(userId.toString())
        replaceAll = Pattern.compile("srx_language_locale").matcher(replaceAll).replaceAll(locale)
        if (list != null && list.isNotEmpty()) {
            val arrayList = ArrayList<MentionsView.MentionUser>(list.size)
            for (mention in list) {
                val start = mention.start.toInt()
                val end = mention.end.toInt()
                // These search the original caption, so they tell whether each placeholder existed
                // before replacement. Only the first occurrence of each placeholder feeds the
                // offsets below.
                val find = Pattern.compile("srx_user_id").matcher(caption).find()
                val find2 = Pattern.compile("srx_language_locale").matcher(caption).find()
                val end3 =
                    caption.indexOf("srx_user_id") + "srx_user_id".length
                val end2 = caption.indexOf(
                    "srx_language_locale"
                ) + "srx_language_locale".length
                // The first occurrence of the substituted id and locale in the replaced text marks
                // where each placeholder's value now starts.
                val userIdIndex = replaceAll.indexOf(userId.toString())
                val end4 = userIdIndex + userId.toString().length
                val localeIndex = replaceAll.indexOf(locale)
                val length = localeIndex + locale.length
                // Both bounds are shifted by the offset derived from the mention's end position
                arrayList.add(
                    MentionsView.MentionUser.shifted(
                        mention,
                        start + if (find && find2) {
                            // When both placeholders end at or before the mention end, only one
                            // shift is applied, not their sum. It is the shift of whichever
                            // placeholder ends later, which is the locale when end3 <= end2.
                            if (end >= end3 && end >= end2) {
                                if (end3 <= end2) length - end2 else end4 - end3
                            }
                            else if (end >= end3) end4 - end3
                            else if (end >= end2) length - end2
                            else 0
                        }
                        else if (find) {
                            // E.g. caption "srx_user_id hi @bob" with userId 42 gives end3 = 11
                            // and end4 = 2, a shift of -9, so a mention at 15..19 moves to 6..10
                            // in "42 hi @bob".
                            if (end >= end3) end4 - end3 else 0
                        }
                        else if (find2) {
                            if (end >= end2) length - end2 else 0
                        }
                        else 0,
                        end + if (find && find2) {
                            if (end >= end3 && end >= end2) {
                                if (end3 <= end2) length - end2 else end4 - end3
                            }
                            else if (end >= end3) end4 - end3
                            else if (end >= end2) length - end2
                            else 0
                        }
                        else if (find) {
                            if (end >= end3) end4 - end3 else 0
                        }
                        else if (find2) {
                            if (end >= end2) length - end2 else 0
                        }
                        else 0
                    )
                )
            }
            block(arrayList)
        }
        return replaceAll
    }

    /**
     * An ordinary continuation gets a new CancellableContinuationImpl. A DispatchedContinuation
     * reuses the instance it can claim, but only if that instance's state resets; otherwise a new
     * one is created with the other mode value.
     */
    internal fun <T> toResult(continuation: Continuation<T>): CancellableContinuationImpl<T> {
        return if (continuation !is DispatchedContinuation<T>) {
            CancellableContinuationImpl(continuation, 1)
        }
        else
            continuation.claimReusableCancellableContinuation()?.takeIf { it.resetStateReusable() }
                ?: CancellableContinuationImpl(continuation, 2)
    }

    /**
     * A null text yields an empty string. A null userId replaces the placeholder with an empty
     * string, e.g. "id=srx_user_id" becomes "id=".
     */
    fun replaceUserId(text: String?, userId: Int?): String {
        return text?.let { Pattern.compile("srx_user_id").matcher(it).replaceAll(userId?.toString() ?: "") } ?: (text ?: "")
    }

    fun replaceUserIdWithZero(text: String?): String {
        return replaceUserId(text, 0)
    }

    /**
     * Each byte becomes two lowercase hex digits, high nibble first. Masking with 255 makes
     * negative bytes unsigned, e.g. -1 becomes 255, then "ff".
     */
    fun toHex(bytes: ByteArray): String {
        val length = bytes.size
        val buffer = StringBuilder(length + length)
        var i = 0
        while (i < length) {
            val unsigned = 255 and bytes[i].toInt()
            buffer.append("0123456789abcdef"[unsigned shr 4])
            buffer.append("0123456789abcdef"[unsigned and 15])
            i += 1
        }
        return buffer.toString()
    }

    /**
     * Returns the value at the index of the first matching key. A null key matches a null entry.
     * Only the shorter array's length is scanned, and no match returns null.
     */
    fun mapValue(key: String?, searchKeys: Array<String?>, returnValues: Array<String?>): String? {
        val length = minOf(searchKeys.size, returnValues.size)
        for (i in 0 until length) {
            val entry = searchKeys[i]
            if (key == null && entry == null || key != null && key == entry) {
                return returnValues[i]
            }
        }
        return null
    }

    /**
     * Looks up a string resource named google_app_id in the app's own package, or in
     * customInjectedAppId's package when that is non-empty. Returns null if the identifier
     * resolves to 0 or the resource cannot be read.
     */
    fun getGoogleAppId(context: Context, customInjectedAppId: String?): String? {
        requireNotNull(context)
        val res = context.resources
        val resId = res.getIdentifier("google_app_id", "string",
            if (TextUtils.isEmpty(customInjectedAppId)) context.packageName else customInjectedAppId)
        if (resId == 0) {
            return null
        }
        return try {
            res.getString(resId)
        }
        catch (unused: Resources.NotFoundException) {
            null
        }
    }
}
