/*
 * Marks a no-argument function type supplying values of type T.
 */
package app.locks

interface Provider<T> : () -> T
