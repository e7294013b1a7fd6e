/*
 * Marks a one-argument function type mapping a P to an R.
 */
package app.locks

interface Mapper<P, R> : (P) -> R
