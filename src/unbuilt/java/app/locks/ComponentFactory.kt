/*
 * Creates components: dispatchers, filters and selectors from a no-argument function, row binders
 * and transformers from a one-argument function, policies from no input, and sessions from a
 * reader, generator settings and line.
 */
package app.locks

import generator.Generator

interface ComponentFactory {
    fun createDispatcher(iterator: Function0<*>): Dispatcher
    fun createSession(reader: SessionReader, generator: Generator.Settings, line: SessionLine): Session
    fun createDefaultPolicy(): Components.DefaultPolicy
    fun createRetryPolicy(): Components.RetryPolicy
    fun createRowBinder(line: Function1<*, *>): Components.RowBinder
    fun createFilter(iterator: Function0<*>): Components.Filter
    fun createTransformer(line: Function1<*, *>): Components.Transformer
    fun createSelector(iterator: Function0<*>): Components.Selector
}
