/*
 * Marker subtype of javax.inject.Provider that adds no methods of its own.
 */
package app.inject;

public interface ScopedProvider<T> extends javax.inject.Provider<T> {
}
