/*
 * Lazily wraps a source sequence and pulls one element per request; each iterator() call starts a
 * fresh source iterator, and its look-ahead item and state flag let hasNext be called repeatedly
 * without consuming extra elements.
 */
package app.sequences

// Yields elements while the predicate holds and stops at the first one that fails it
class FilterSequence<T>(
    private val sequence: Sequence<T>,
    private val predicate: (T) -> Boolean
) : Sequence<T> {
    override fun iterator(): Iterator<T> = FilterIterator()

    private inner class FilterIterator : Iterator<T> {
        private val sourceIterator = sequence.iterator()
        private var nextItem: T? = null
        // -1: not computed yet, 0: exhausted, 1: nextItem is ready
        private var state = -1

        private fun computeNext() {
            if (sourceIterator.hasNext()) {
                val item = sourceIterator.next()
                if (predicate.invoke(item)) {
                    nextItem = item
                    state = 1
                    return
                }
            }
            // Reached on an exhausted source or on the first failing item, which is consumed and
            // dropped; nothing resets state 0, so iteration ends for good.
            state = 0
        }

        override fun hasNext(): Boolean {
            if (state == -1) computeNext()
            return state == 1
        }

        override fun next(): T {
            if (state == -1) computeNext()
            if (state == 0) throw NoSuchElementException()
            val result = nextItem
            nextItem = null
            state = -1
            @Suppress("UNCHECKED_CAST")
            return result as T
        }
    }
}
