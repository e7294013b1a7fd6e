/*
 * Walks an IndexedArray from position zero, returning each element by index until size is reached.
 */
package app.collections

class ReadOnlyListIterator(val list: IndexedArray<Any?>) : Iterator<Any?> {
    var index = 0

    override fun hasNext(): Boolean {
        return index < list.size()
    }

    override fun next(): Any? {
        return list.valueAt(index++)
    }
}
