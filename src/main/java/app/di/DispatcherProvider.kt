/*
 * Holds the main, default and IO coroutine dispatchers in one injectable object. It gives them
 * value-style toString, equals and hashCode over those three fields, and adds an io alias for the
 * IO one.
 */
package app.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class DispatcherProvider {
    val mainDispatcher: CoroutineDispatcher = Dispatchers.Main

    val computationDispatcher: CoroutineDispatcher = Dispatchers.Default

    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    override fun toString(): String =
        "CoroutinesDispatcherProvider(main=$mainDispatcher, computation=$computationDispatcher, io=$ioDispatcher)"

    /**
     * Equality compares the three dispatchers field by field, after the identity shortcut and type
     * check.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DispatcherProvider) {
            return false
        }
        if (mainDispatcher != other.mainDispatcher) {
            return false
        }
        if (computationDispatcher != other.computationDispatcher) {
            return false
        }
        if (ioDispatcher != other.ioDispatcher) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier fold in the same field order that equals checks, so providers
        // that are equal also hash equal.
        var result = mainDispatcher.hashCode()
        result = 31 * result + computationDispatcher.hashCode()
        result = 31 * result + ioDispatcher.hashCode()
        return result
    }

    /** The io dispatcher under the name the view-model coroutines read it (app.reaction.FollowUserCoroutine). */
    val io: CoroutineDispatcher get() = ioDispatcher
}
