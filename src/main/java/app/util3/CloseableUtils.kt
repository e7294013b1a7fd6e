/*
 * Groups unrelated static helpers with no shared state: closing a resource without hiding an
 * earlier failure, a bitmask test on event sources, and bounded system-property parsing, where the
 * Int variant widens its bounds to Long, delegates, and narrows the result.
 */
package app.util3

import android.view.MotionEvent
import com.peldalix.normezo.entity.http.response.organization.GetUserOrganizationsResponse
import com.peldalix.normezo.entity.v5.entities.location.Location
import com.peldalix.normezo.entity.v5.entities.organization.Organization
import com.peldalix.normezo.entity.v5.entities.organization.OrganizationId
import java.io.Closeable

class CloseableUtils {
    companion object {
        @JvmField
        val defaultInstance = CloseableUtils()
        @JvmField
        val alternateInstance = CloseableUtils()
        /**
         * With no prior throwable, a close failure propagates; otherwise it is attached as
         * suppressed, so the original failure stays primary.
         */
        @JvmStatic
        fun closeFinally(closeable: Closeable?, throwable: Throwable?) = when {
            closeable != null -> when {
                throwable == null -> closeable.close()
                else -> try {
                    closeable.close()
                } catch (th: Throwable) {
                    throwable.addSuppressed(th)
                }
            }
            else -> Unit
        }
        @JvmStatic
        fun MotionEvent.isFromSource(source: Int): Boolean {
            // True only if every requested bit is set, e.g. event source 0x1002 matches 0x2 but
            // not 0x3.
            return (this.source and source) == source
        }
        @JvmStatic
        fun getSystemLongProperty(
            name: String,
            default: Long,
            min: Long,
            max: Long,
        ): Long {
            // A missing or inaccessible property yields default; a present but non-numeric or
            // out-of-range value throws IllegalStateException.
            val value = try {
                System.getProperty(name)
            } catch (e: SecurityException) {
                null
            } ?: return default
            val parsed = value.toLongOrNull()
                ?: throw IllegalStateException("System property '$name' has unrecognized value '$value'")
            check(parsed in min..max) {
                "System property '$name' should be in range $min..$max, but is '$parsed'"
            }
            return parsed
        }
        @JvmStatic
        fun getSystemIntProperty(
            name: String,
            default: Int,
            min: Int = 1,
            max: Int = Int.MAX_VALUE,
        ): Int = getSystemLongProperty(name, default.toLong(), min.toLong(), max.toLong()).toInt()
    }
}
