package app.util

/**
 * The app keeps some enum values as plain ints (statuses, tab types, layout and media types): value
 * n stands for the constant of ordinal n - 1, and 0 stands for none. These map between the two.
 */
object CertStatusMapper {

    /** The ordinal of the constant that [value] stands for (-1 for none). */
    @JvmStatic
    fun ordinal(value: Int): Int = value - 1

    @JvmStatic
    fun ordinalOf(value: Int): Int = ordinal(value)

    @JvmStatic
    fun toTabCode(value: Int): Int = ordinal(value)

    /** The values of an enum of [count] constants, in order: 1 to count. */
    @JvmStatic
    fun values(count: Int): IntArray = IntArray(count) { it + 1 }
}
