/*
 * Marks a one-argument function type turning a P into an R.
 */
package app.locks

interface Reducer<P, R>: (P) -> R
