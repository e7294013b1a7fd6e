/*
 * Holds a lower and an upper value of one type as a pair, with equality and hashing over both
 * values, lower first.
 */
package types

public class ApproximationBounds<T : Any>(
    public val lower: T,
    public val upper: T
) {
    override fun toString(): String {
        return "ApproximationBounds(lower=$lower, upper=$upper)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any ApproximationBounds matches regardless of its type argument, so only the two values
        // decide equality.
        if (other !is ApproximationBounds<*>) return false
        if (lower != other.lower) return false
        if (upper != other.upper) return false

        return true
    }

    override fun hashCode(): Int {
        var result = lower?.hashCode() ?: 0
        result = 31 * result + (upper?.hashCode() ?: 0)
        return result
    }

}
