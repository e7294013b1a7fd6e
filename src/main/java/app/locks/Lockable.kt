/*
 * Declares the paired acquire and release operations of an object.
 */
package app.locks

interface Lockable {
    fun lock()
    fun unlock()
}
