/*
 * Marks a no-argument function type that produces values of T.
 */
package app.locks

interface Factory<T>: () -> T
