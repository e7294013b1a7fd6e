/*
 * Walks an array through a mutable public index, reporting exhaustion as NoSuchElementException.
 */
package app.util3

import java.util.NoSuchElementException

class ArrayIterator<out T>(@JvmField val array: Array<out T>): Iterator<T> {
    @JvmField
    var index = 0
    override fun hasNext(): Boolean = index < array.size
    override fun next(): T {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the post-increment, so a failed call leaves index unchanged.
            index -= 1
            throw NoSuchElementException(e.message)
        }
    }
}
