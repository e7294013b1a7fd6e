/*
 * Exposes the formatting as a singleton function object of arity 1, usable wherever a
 * (Map.Entry<String, Any>) -> String is expected.
 */
package reflection

import kotlin.jvm.internal.Lambda

// Formats a map entry as "key=value", printing array contents element by element.
object EntryFormatter : Lambda<String>(1), (Map.Entry<String, Any>) -> String {
    override fun invoke(entry: Map.Entry<String, Any>): String {
        val key =  entry.key
        val value = entry.value
        // Each primitive array type needs its own branch because contentToString is overloaded per
        // type. An IntArray of 1 and 2 gives "[1, 2]" rather than a type-and-hash string. Arrays
        // nested inside Array<*> still print with their own toString.
        val str = when (value) {
            is BooleanArray -> value.contentToString()
            is CharArray -> value.contentToString()
            is ByteArray -> value.contentToString()
            is ShortArray -> value.contentToString()
            is IntArray -> value.contentToString()
            is FloatArray -> value.contentToString()
            is LongArray -> value.contentToString()
            is DoubleArray -> value.contentToString()
            is Array<*> -> value.contentToString()
            else -> value.toString()
        }
        return "$key=$str"
    }
}
