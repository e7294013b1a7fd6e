/*
 * Lazily applies the transformer to each source element only when next is called, so hasNext never
 * invokes it and unread elements are never transformed.
 */
package app.sequences

class MapSequence<T, R>(
    private val source: Sequence<T>,
    private val transformer: (T) -> R
) : Sequence<R> {
    override fun iterator(): Iterator<R> {
        return object : Iterator<R> {
            private val iterator = source.iterator()

            override fun hasNext() = iterator.hasNext()

            override fun next() = transformer.invoke(iterator.next())
        }
    }
}
