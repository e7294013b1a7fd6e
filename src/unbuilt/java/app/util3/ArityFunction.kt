/*
 * Extends FunctionMarker with a readable arity, the number of parameters.
 */
package app.util3

import functions.FunctionMarker

public interface ArityFunction<R>: FunctionMarker<R> {
    public val arity: Int
}
