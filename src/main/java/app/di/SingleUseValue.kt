package app.di

/**
 * A value that can only be taken once ("use me once" semantics).
 */
class SingleUseValue<T>(val value: T) {
    var taken = false
        private set

    /**
     * Only the first call returns the value; later calls return null, even when the value itself
     * is non-null.
     */
    fun take(): T? = if (taken) null else {
        taken = true
        value
    }

    /** The same single take, as the screens' callbacks name it. */
    fun consume(): T? = take()

    /** The names SscDetailsActivity reads it under (its Event): taken, take(), value. */
    val hasBeenHandled: Boolean get() = taken

    fun getContentIfNotHandled(): T? = take()

    fun peekContent(): T = value
}
